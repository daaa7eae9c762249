package n1

/** com.apollographql.apollo3.api.CustomScalarAdapters under its R8 name. */
typealias k_2 = com.apollographql.apollo3.api.CustomScalarAdapters
