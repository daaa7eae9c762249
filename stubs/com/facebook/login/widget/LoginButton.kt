// Stand-in for the Facebook SDK's login button (see com/facebook/Facebook.kt). A click signs in
// with the current access token if a caller set one, and is a cancelled login otherwise.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.facebook.AccessToken
import com.facebook.CallbackManager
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
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        val token = AccessToken.getCurrentAccessToken()
        if (token != null) callback?.onSuccess(LoginResult(token, permissions)) else callback?.onCancel()
        return handled
    }
}
