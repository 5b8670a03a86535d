/*
 * Stores the toggle list and a pending flag in a JSON file cache under two fixed keys; every get
 * reads the cache and every set writes to it.
 */
package feature.toggle

import app.cache2.JsonFileCache
import com.torvera.android.openapi.data.FeatureToggleDTO
import com.squareup.moshi.Types

class FeatureToggleCache(
    private val cache: JsonFileCache,
) {
    /**
     * Moshi needs the parameterized List<FeatureToggleDTO> type to decode the element class; a
     * missing entry yields an empty list.
     */
    var featureToggles: List<FeatureToggleDTO>
        get() = cache.get(
            runtimeCache = FEATURE_TOGGLE_KEY,
            adapter = {
                adapter<List<FeatureToggleDTO>>(
                    Types.newParameterizedType(
                        List::class.java,
                        FeatureToggleDTO::class.java,
                    ),
                )
            },
        ) ?: emptyList()
        set(value) {
            cache.save(FEATURE_TOGGLE_KEY, value)
        }

    /**
     * Uses the boxed Boolean class so that a missing value can come back as null and become false.
     */
    var pendingToggles: Boolean
        get() = cache.get(
            runtimeCache = PENDING_TOGGLES_KEY,
            adapter = Boolean::class.javaObjectType,
        ) ?: false
        set(value) {
            cache.save(PENDING_TOGGLES_KEY, value)
        }

    companion object {
        private const val FEATURE_TOGGLE_KEY = "cachedFeatureToggles"
        private const val PENDING_TOGGLES_KEY = "pendingToggles"
    }
}
