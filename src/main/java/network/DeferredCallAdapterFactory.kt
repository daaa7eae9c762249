/*
 * Plugs into Retrofit so a service method can return a kotlinx Deferred. get inspects the declared
 * return type and picks one of two adapters. Each adapter enqueues the call at once, completes a
 * CompletableDeferred from the callback, and links cancellation back to the Retrofit call.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods return Deferred<Response<T>> (the whole response, any HTTP code) or
 * Deferred<T> (the body; an HTTP error fails the Deferred with HttpException). The call starts at
 * once; cancelling the Deferred cancels the call.
 */
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to ask the next registered factory, so methods that don't
        // return Deferred are unaffected.
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        val inner = getParameterUpperBound(0, returnType)
        // Deferred<User> goes to BodyAdapter and Deferred<Response<User>> goes to ResponseAdapter,
        // both with response type User, so the converter always parses the body type.
        if (getRawType(inner) != Response::class.java) return BodyAdapter<Any>(inner)
        check(inner is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        return ResponseAdapter<Any>(getParameterUpperBound(0, inner))
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            // Registered before enqueue, so a cancellation at any point stops the request; normal
            // completion leaves the call alone.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx responses also complete normally here, and callers check the code
                    // themselves.
                    deferred.complete(response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    // A successful response with no body, such as a 204, also fails with
                    // HttpException.
                    if (response.isSuccessful && body != null) deferred.complete(body)
                    else deferred.completeExceptionally(HttpException(response))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Network and conversion failures arrive here and fail the Deferred with that
                    // throwable.
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }

    companion object {
        /**
         * The only way to obtain the factory, since the constructor is private.
         */
        @JvmStatic
        fun create() = DeferredCallAdapterFactory()
    }
}
