package r1

/** com.apollographql.apollo3.api.json.JsonWriter under its R8 name. */
typealias g_2 = com.apollographql.apollo3.api.json.JsonWriter
