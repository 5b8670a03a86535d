/*
 * Registers the feature toggles observer on the process-wide lifecycle, so it gets app-level
 * foreground and background events rather than the events of one activity.
 */
package app.initializers

import androidx.lifecycle.ProcessLifecycleOwner
import app.action.Action
import com.torvera.android.app.featuretogglesobserver.FeatureTogglesLifecycleObserver

class FeatureTogglesInitializer(
    private val featureTogglesLifecycleObserver: FeatureTogglesLifecycleObserver,
) : Action {

    override fun run() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(featureTogglesLifecycleObserver)
    }
}
