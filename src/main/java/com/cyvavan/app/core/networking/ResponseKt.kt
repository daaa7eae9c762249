/*
 * Turns Retrofit results into the app's body-or-failure response. A successful call yields its
 * body, or the caller's default failure if the body is null. Error status codes and thrown
 * exceptions become Failure values.
 */
@file:JvmName("ResponseKt")

package com.cyvavan.app.core.networking

import com.cyvavan.app.core.networking.Failure.Kind.CONNECTION
import com.cyvavan.app.core.networking.Failure.Kind.HTTP
import com.cyvavan.app.core.networking.Failure.Kind.UNAUTHORIZED
import com.cyvavan.app.core.networking.Failure.Kind.UNEXPECTED
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The type parameter named Failure hides the Failure class here, so the error branches name the
 * class in full and cast.
 */
@Suppress("UNCHECKED_CAST")
fun <Body, Failure> retrofit2.Response<Body>.getBodyOrFailure(defaultValue: Failure): Response<out Body, out Failure> {
    return if (isSuccessful) {
        body()?.let { Response(body = it, failure = null) }
            ?: Response(body = null, failure = defaultValue)
    } else when (code()) {
        // Codes 401, 403 and 406 all give UNAUTHORIZED; any other error code, say 500, gives HTTP.
        UnauthorizedTypes.DEFAULT.code -> Response(body = null, failure = com.cyvavan.app.core.networking.Failure(UNAUTHORIZED, "Authorization is required")) as Response<out Body, out Failure>
        UnauthorizedTypes.COMPANY.code -> Response(body = null, failure = com.cyvavan.app.core.networking.Failure(UNAUTHORIZED, "Authorization is required")) as Response<out Body, out Failure>
        UnauthorizedTypes.DRIVER.code -> Response(body = null, failure = com.cyvavan.app.core.networking.Failure(UNAUTHORIZED, "Authorization is required")) as Response<out Body, out Failure>

        else -> Response(body = null, failure = com.cyvavan.app.core.networking.Failure(HTTP, "Unexpected error occurred, please try again later")) as Response<out Body, out Failure>
    }
}

fun Throwable.getFailure(): Failure {
    // Timeouts and unknown hosts both count as CONNECTION; anything else is UNEXPECTED with the
    // throwable's own, possibly null, message.
    return if (this is SocketTimeoutException) {
        Failure(CONNECTION, "No internet connection")
    } else if (this is UnknownHostException) {
        Failure(CONNECTION, "No internet connection")
    } else {
        Failure(UNEXPECTED, localizedMessage)
    }
}
