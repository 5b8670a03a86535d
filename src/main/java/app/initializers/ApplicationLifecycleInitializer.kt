/*
 * Registers the injected callbacks object with the application when run, so it receives activity
 * lifecycle events from then on.
 */
package app.initializers

import android.app.Application
import app.action.Action
import app.lifecycle.ApplicationLifecycleCallbacks

class ApplicationLifecycleInitializer(
    private val application: Application,
    private val applicationLifecycleCallbacks: ApplicationLifecycleCallbacks
) : Action {

    override fun run() {
        application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
    }
}
