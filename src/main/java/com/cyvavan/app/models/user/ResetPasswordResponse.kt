/*
 * Holds the status and message the backend returns for a password reset request.
 */
package com.cyvavan.app.models.user

class ResetPasswordResponse(val status: String?, val message: String?)
