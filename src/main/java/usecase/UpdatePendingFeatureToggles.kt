package usecase

import feature.toggle.FeatureToggleStore

/**
 * Applies the toggle changes that were held back until a restart (the store's pending toggles) when the process starts
 * for the first time; on later starts they stay pending.
 */
class UpdatePendingFeatureToggles(
    private val featureToggleStore: FeatureToggleStore,
) {
    fun execute(isStarted: Boolean) {
        if (!isStarted && featureToggleStore.isLiveUpdateEnabled()) {
            featureToggleStore.refresh()
        }
    }
}
