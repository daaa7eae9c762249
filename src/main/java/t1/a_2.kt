package t1

/** com.apollographql.apollo3.exception.ApolloException under its R8 name. */
typealias a_2 = com.apollographql.apollo3.exception.ApolloException
