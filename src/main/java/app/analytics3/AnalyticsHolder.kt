/*
 * Wraps a FirebaseAnalyticsWrapper in a class with no members of its own.
 */
package app.analytics3

class AnalyticsHolder(
    private val firebaseAnalyticsProvider: FirebaseAnalyticsWrapper
)
