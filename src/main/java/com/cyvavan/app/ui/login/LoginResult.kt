/*
 * Defines the closed set of events the login view model emits, each naming its platform, which is
 * nullable on some variants. LoginActivity reacts only to CancelledResult and
 * RegisterRequiredResult.
 */
package com.cyvavan.app.ui.login

import app.account.SocialSignInType

sealed class LoginResult(val platform: SocialSignInType?) {
    class ApiKeyLoginResult(val apiKey: String?, val userId: String?, platform: SocialSignInType?) :
        LoginResult(platform)

    class ErrorResult(val errorText: String?, platform: SocialSignInType?) : LoginResult(platform)

    class CancelledResult(platform: SocialSignInType) : LoginResult(platform)

    class RegisterRequiredResult(val userData: String?, platform: SocialSignInType) : LoginResult(platform)
}
