// Stand-in for the Facebook SDK's login button (see com/facebook/Facebook.kt). A click with a current
// access token signs in with it; without one it opens Facebook's login screen for a result, as the
// SDK does. That result signs in with the access token current by then, if any, and is a cancelled
// login otherwise.
package com.facebook.login.widget

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var permissions: Set<String> = emptySet()
    private var callback: FacebookCallback<LoginResult>? = null

    fun setPermissions(vararg permissions: String) {
        this.permissions = permissions.toSet()
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
        (callbackManager as? CallbackManagerImpl)?.registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE) { resultCode, _ ->
            val token = AccessToken.getCurrentAccessToken()
            if (resultCode == RESULT_OK && token != null) callback.onSuccess(LoginResult(token, permissions)) else callback.onCancel()
        }
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        val token = AccessToken.getCurrentAccessToken()
        // The SDK's button offers to log out when a token is current; here the click reports a
        // login with it. Both results carry the requested permissions, not those Facebook granted.
        if (token != null) {
            callback?.onSuccess(LoginResult(token, permissions))
        } else {
            activity()?.startActivityForResult(
                Intent().setClassName(context, "com.facebook.FacebookActivity"),
                CallbackManagerImpl.LOGIN_REQUEST_CODE,
            ) ?: callback?.onCancel()
        }
        return handled
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
