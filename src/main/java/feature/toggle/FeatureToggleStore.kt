package feature.toggle

interface FeatureToggleStore {
    fun isToggleEnabled(featureToggle: FeatureToggle): Boolean
    fun isLiveUpdateEnabled(): Boolean
    fun refresh()

    suspend fun runLiveUpdate(asyncLiveUpdate: () -> Boolean)

    /**
     * Runs [runLiveUpdate] with a fixed live-update value.
     */
    suspend fun updateLiveUpdate(liveUpdate: Boolean) {
        runLiveUpdate { liveUpdate }
    }
}
