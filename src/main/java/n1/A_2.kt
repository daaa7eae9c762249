package n1

import com.apollographql.apollo3.api.Query

/** com.apollographql.apollo3.api.Query under its R8 name. */
interface A_2<D : w_2.a_2> : w_2<D>, Query<D>
