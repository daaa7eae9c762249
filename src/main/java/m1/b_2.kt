package m1

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.http.HttpEngine
import n1.g_2

/**
 * com.apollographql.apollo3.ApolloClient under its R8 name: wraps a real client. [W] (query) and
 * [B] (mutation) give a call whose suspend [Call.a] (execute) returns the response wrapper [g_2].
 */
class b_2 private constructor(val client: ApolloClient) {

    /** query(query) */
    fun <D : Query.Data> W(query: Query<D>): Call<D> = Call { g_2(client.query(query).execute()) }

    /** mutation(mutation) */
    fun <D : Mutation.Data> B(mutation: Mutation<D>): Call<D> = Call { g_2(client.mutation(mutation).execute()) }

    /** com.apollographql.apollo3.ApolloCall: `a()` is execute(). */
    class Call<D : com.apollographql.apollo3.api.Operation.Data> internal constructor(
        private val execute: suspend () -> g_2<D>,
    ) {
        /** execute() */
        suspend fun a(): g_2<D> = execute()
    }

    /** ApolloClient.Builder */
    class a_2 {
        private val builder = ApolloClient.Builder()

        /** addHttpHeader(name, value) */
        fun a(name: String, value: String): a_2 = apply { builder.addHttpHeader(name, value) }

        /** build() */
        fun b(): b_2 = b_2(builder.build())

        /** httpEngine(engine) */
        fun j(httpEngine: HttpEngine): a_2 = apply { builder.httpEngine(httpEngine) }

        /** serverUrl(url) */
        fun k(serverUrl: String): a_2 = apply { builder.serverUrl(serverUrl) }
    }
}
