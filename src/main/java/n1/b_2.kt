package n1

/** com.apollographql.apollo3.api.Adapter under its R8 name. */
typealias b_2<T> = com.apollographql.apollo3.api.Adapter<T>
