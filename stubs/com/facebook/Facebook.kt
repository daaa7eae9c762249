// Stand-in for the Facebook SDK (com.facebook), which cannot sign anyone in without Facebook's
// servers. Only the members the app calls. Nobody is signed in unless a caller sets the current
// access token first (AccessToken.setCurrentAccessToken), as a test does.
package com.facebook

import android.content.Intent

class AccessToken(val token: String, val userId: String, private val expiresAtMillis: Long) {

    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiresAtMillis

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(token: AccessToken?) {
            current = token
        }
    }
}

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/**
 * Results of Facebook's own screens come back through onActivityResult; the stand-in opens none,
 * so there is nothing to hand on.
 */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
