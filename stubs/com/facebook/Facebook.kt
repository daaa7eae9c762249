// Stand-in for the Facebook SDK (com.facebook), which cannot sign anyone in without Facebook's
// servers. Only the members the app calls. Nobody is signed in unless a caller sets the current
// access token (AccessToken.setCurrentAccessToken), as a test does in place of Facebook's login
// screen before that screen's result comes back.
package com.facebook

import android.content.Intent

class AccessToken(val token: String, val userId: String, private val expiresAtMillis: Long) {

    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiresAtMillis

    companion object {
        /**
         * Kept in memory only; the SDK also saves the current token on the device, so it outlives
         * the process.
         */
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
 * Results of Facebook's login screen come back through onActivityResult and are handed to the
 * callback registered for their request code.
 */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    companion object {
        /** The SDK's request code of its login screen. */
        const val LOGIN_REQUEST_CODE = 64206
    }
}
