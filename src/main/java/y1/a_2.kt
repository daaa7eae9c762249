package y1

/** com.apollographql.apollo3.network.http.DefaultHttpEngine under its R8 name (`a_2(timeoutMillis)`). */
typealias a_2 = com.apollographql.apollo3.network.http.DefaultHttpEngine
