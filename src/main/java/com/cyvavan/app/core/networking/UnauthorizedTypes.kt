/*
 * Lists the HTTP status codes that getBodyOrFailure treats as needing authorization.
 */
package com.cyvavan.app.core.networking

enum class UnauthorizedTypes(val code: Int) {
    DEFAULT(401),
    COMPANY(403),
    DRIVER(406)
}
