package com.cyvavan.app.core.networking

/**
 * The outcome of a backend call: data when it succeeded, failure when it did not.
 */
class Response<out Data, out F>(body: Data?, val failure: F?) {
    val data: Data? = body
}
