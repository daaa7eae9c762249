/*
 * Carries the key an authorization returns, together with the id of the user it belongs to.
 */
package com.cyvavan.app.models.user

class UserAuthorizeResponse(
    val key: String?,
    val user: User,
) {
    class User(val id: String?)
}
