/*
 * Both fields are nullable, and the constructor requires neither of them to be set.
 */
package com.cyvavan.app.core.networking

/**
 * The outcome of a backend call: its data, or the failure that prevented it.
 */
class Response<out Body, out Failure>(body: Body?, val failure: Failure?) {
    val data: Body? = body
}
