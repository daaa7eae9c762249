/*
 * Wraps a user status under the response's data field.
 */
package com.cyvavan.app.models.user

class UserStatusObjectResponse(val data: UserStatusResponse)
