/*
 * Holds the applied feature toggles, which are seeded from a cache and refreshed from the remote
 * API. On its first call, runLiveUpdate seeds the list from the cache, then fetches the remote
 * toggles. When the remote toggles differ from the cache, it applies them all, or it applies only
 * the changes that need no restart and flags the rest as pending. refresh later applies the whole
 * cached list. A toggle counts as enabled when its name is in the applied list.
 */
package feature.toggle

import app.openapi.FeatureToggleApi
import com.torvera.android.openapi.data.FeatureToggleDTO

class FeatureTogglesRepositoryImpl(
    private val featureApi: FeatureToggleApi,
    private val cache: FeatureToggleCache
) : FeatureToggleStore {

    private var toggles: List<FeatureToggleDTO> = listOf()

    private var cacheLoaded = false

    /**
     * Returns the pending flag, which is set when restart-requiring toggles changed but were held
     * back.
     */
    override fun isLiveUpdateEnabled(): Boolean = cache.pendingToggles

    override fun getToggles(): List<FeatureToggleDTO> = toggles

    override suspend fun updateLiveUpdate(enabled: Boolean) {
        // Delegates to the interface's default implementation.
        super.updateLiveUpdate(enabled)
    }

    /**
     * Toggles that require an app restart; changes to them are held back until refresh.
     */
    private val supportedToggles =
        FeatureToggle.values().filter { it.requiresAppRestart }

    override fun isToggleEnabled(featureToggle: FeatureToggle): Boolean {
        if (toggles.isEmpty()) {
            return false
        }

        // Presence by name means enabled; no other field of the DTO is read here.
        return toggles.any { it.name == featureToggle.toggleName }
    }

    override suspend fun runLiveUpdate(asyncLiveUpdate: () -> Boolean) {
        val cachedToggles = cache.featureToggles

        // On the first run, start with the cached toggles before fetching the remote ones.
        if (!cacheLoaded) {
            toggles = cachedToggles
            cacheLoaded = true
        }

        val toggleDTOS = featureApi.getFeatureToggles().result

        // If the cached and incoming toggles are same, there is nothing to work on
        if (toggleDTOS == cachedToggles) return

        // When the callback returns true, the whole remote list is applied at once and nothing is
        // left pending.
        if (asyncLiveUpdate()) {
            toggles = toggleDTOS
            cache.pendingToggles = false
        } else {
            // Example: applied [A, R] and remote [A, B], where R requires a restart. Additions are
            // [B] and deletions are [R], so pending becomes true, B is applied and R stays, giving
            // [A, R, B].
            val newAdditions = toggleDTOS.filterNot { it in toggles }
            val newDeletions = toggles.filterNot { it in toggleDTOS }
            val allUpdatedToggles = newAdditions + newDeletions

            cache.pendingToggles = allUpdatedToggles.any { dto -> supportedToggles.any { it.toggleName == dto.name } }

            val safeAdditions = newAdditions.filter {
                supportedToggles.none { supportedToggle ->
                    supportedToggle.toggleName == it.name
                }
            }
            val safeDeletions = newDeletions.filter {
                supportedToggles.none { supportedToggle ->
                    supportedToggle.toggleName == it.name
                }
            }

            // Restart-requiring entries keep their applied state here.
            toggles = toggles + safeAdditions - safeDeletions
        }

        // Stores the full remote list, including held-back changes, so that refresh can apply it
        // later.
        cache.featureToggles = toggleDTOS
    }

    override fun refresh() {
        // Replaces the applied list with the cached remote list, including restart-requiring
        // changes.
        toggles = cache.featureToggles
        cache.pendingToggles = false
    }
}
