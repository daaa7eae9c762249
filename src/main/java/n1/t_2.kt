package n1

import com.apollographql.apollo3.api.Mutation

/** com.apollographql.apollo3.api.Mutation under its R8 name. */
interface t_2<D : w_2.a_2> : w_2<D>, Mutation<D>
