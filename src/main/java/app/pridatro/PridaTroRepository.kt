/*
 * Decides which startup modals to show: they are fetched from StartupApi, mapped to PridaTro, then
 * filtered against a preference set of already-shown content keys that addContentKey extends.
 */
package app.pridatro

import app.datetime2.formatIsoUtc
import app.mapper.PridaTroMapper
import app.openapi.StartupApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.pridatro.PridaTro
import java.time.Instant
import java.util.Date

class PridaTroRepository(
    private val applicationConfigApi: StartupApi,
    private val pridaTroMapper: PridaTroMapper,
    private val preferences: PreferencesStore
) {

    suspend fun getStartupModals(): List<PridaTro> {

        val alreadyShownKeys = preferences.customPreference(PreferenceKey.PridaTroShownContentKeys)
            .get() as Set<String>
        val firstAppLaunchedMillisAfterThreshold = preferences.customPreference(PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548)
            .get() as Long
        // A stored 0 means no timestamp and sends null; any other value, e.g. 1700000000000,
        // becomes a Date that is sent formatted as ISO UTC.
        val firstAppLaunchedAfterThresholdDate = firstAppLaunchedMillisAfterThreshold.takeIf { it != 0L }
            ?.let {
                Date.from(Instant.ofEpochMilli(it))
            }
        val startupModals = applicationConfigApi.getStartupModals(firstAppLaunchedAfterThresholdDate?.formatIsoUtc()).result.let {
            it.map(pridaTroMapper::toPridaTro)
        }
        // A modal is dropped only when it is not alwaysDisplay and its key was already shown, so
        // alwaysDisplay modals are returned on every call.
        return startupModals.filterNot { !it.alwaysDisplay && it.contentKey in alreadyShownKeys }
    }

    fun addContentKey(contentKey: String) {
        val alreadyShownKeys = preferences.customPreference(PreferenceKey.PridaTroShownContentKeys)
            .get() as Set<String>
        // Skips the write when the key is already stored, so repeat calls leave the preference
        // unchanged.
        if (contentKey !in alreadyShownKeys) {
            preferences.customPreference(PreferenceKey.PridaTroShownContentKeys).set(alreadyShownKeys + contentKey)
        }
    }
}
