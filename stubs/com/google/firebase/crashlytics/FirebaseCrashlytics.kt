package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for the Firebase Crashlytics SDK, which is not served to this build: the calls the app
 * makes (app/raltetra/CrashlyticsErrorLogger.kt), written to the device log instead of the
 * crash-reporting service. No crash is recorded between runs.
 */
class FirebaseCrashlytics private constructor() {
    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "key $key=$value")
    }

    fun setCustomKey(key: String, value: Boolean) {
        Log.i(TAG, "key $key=$value")
    }

    fun didCrashOnPreviousExecution(): Boolean = false

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal", throwable)
    }

    fun setUserId(identifier: String) {
        Log.i(TAG, "user $identifier")
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
