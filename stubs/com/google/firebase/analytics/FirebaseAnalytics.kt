package com.google.firebase.analytics

import android.content.Context
import android.util.Log

/**
 * Stand-in for the Firebase Analytics SDK, which is not served to this build: the members the app calls
 * (app/analytics3/FirebaseAnalyticsWrapper.kt) keep the user id and user properties in memory and write them to the
 * device log instead of sending them to the analytics service.
 */
class FirebaseAnalytics private constructor() {
    var userId: String? = null
        private set
    val userProperties: MutableMap<String, String?> = linkedMapOf()

    fun setUserId(id: String?) {
        userId = id
        Log.i(TAG, "user id $id")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.i(TAG, "user property $name=$value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
