package n1

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/**
 * com.apollographql.apollo3.api.ApolloResponse under its R8 name. The app reads it both by the
 * real names ([data], [errors]) and by the shortened fields ([c] = data, [d] = errors, each error
 * with `a()` = message), so this wraps the real response.
 */
class g_2<D : Operation.Data>(val response: ApolloResponse<D>) {
    val data: D? get() = response.data
    val errors: List<Error>? get() = response.errors

    /** data */
    val c: D? get() = response.data

    /** errors */
    val d: List<ErrorItem>? get() = response.errors?.map { ErrorItem(it) }

    fun hasErrors(): Boolean = response.hasErrors()

    /** com.apollographql.apollo3.api.Error as read through the shortened field: `a()` is getMessage(). */
    class ErrorItem(val error: Error) {
        /** getMessage() */
        fun a(): String = error.message

        override fun toString(): String = error.toString()
    }
}
