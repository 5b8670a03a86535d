/*
 * Declares how toggle state is read, refreshed and live-updated; updateLiveUpdate is the one
 * method with a body, wrapping a fixed value as the lambda that runLiveUpdate takes.
 */
package feature.toggle

import com.torvera.android.openapi.data.FeatureToggleDTO

interface FeatureToggleStore {
    fun isToggleEnabled(featureToggle: FeatureToggle): Boolean
    fun isLiveUpdateEnabled(): Boolean
    fun refresh()
    fun getToggles(): List<FeatureToggleDTO>

    suspend fun runLiveUpdate(asyncLiveUpdate: () -> Boolean)

    /**
     * Runs [runLiveUpdate] with a fixed live-update value.
     */
    suspend fun updateLiveUpdate(liveUpdate: Boolean) {
        runLiveUpdate { liveUpdate }
    }
}
