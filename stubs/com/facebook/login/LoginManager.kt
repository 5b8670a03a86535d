// Stand-in (README: Stand-ins): Facebook's login (see com/facebook/FacebookSdk.kt): every login is cancelled.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    fun logOut() {}

    /** No Facebook login can be shown here: the registered callback hears the login cancelled. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        callback?.onCancel()
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
