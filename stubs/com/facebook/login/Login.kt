// Stand-in for the Facebook SDK's login classes (see com/facebook/Facebook.kt).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)

class LoginManager private constructor() {

    /**
     * Clears the token only; the SDK also clears Profile.
     */
    fun logOut() = AccessToken.setCurrentAccessToken(null)

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
