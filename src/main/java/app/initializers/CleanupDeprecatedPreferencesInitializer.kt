/*
 * Clears deprecated main preferences as a startup action, handing all the work to the preferences
 * cleaner.
 */
package app.initializers

import app.action.Action
import app.gateway.MainPreferencesCleaner

internal class CleanupDeprecatedPreferencesInitializer(
    private val cleanupDeprecatedPreferencesUseCase: MainPreferencesCleaner,
) : Action {

    override fun run() {
        cleanupDeprecatedPreferencesUseCase.clear()
    }
}
