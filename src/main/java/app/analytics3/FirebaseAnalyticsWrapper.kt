/*
 * Passes calls straight to FirebaseAnalytics: logEvent hands its id, null included, to setUserId,
 * and setUserProperty forwards name and value unchanged.
 */
package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper(private val firebaseAnalytics: FirebaseAnalytics) {

    fun logEvent(id: String?) {
        firebaseAnalytics.setUserId(id)
    }

    fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
