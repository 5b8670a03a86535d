// Stand-in (README: Stand-ins): Facebook's login SDK is a sign-in service that can't be had here (it needs the
// Facebook app or its web login and an app id). Only the members the older login picker calls: a login answers
// "cancelled" to the registered callback, and nothing is ever signed in.
package com.facebook

/** Routes activity results to the callbacks registered with it ([com.facebook.login.LoginManager.registerCallback]). */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) = false
        }
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String?) : RuntimeException(message)

/** A Facebook access token's text. */
class AccessToken(val token: String)
