/*
 * Returns the stored install ID, or creates a random UUID, saves it and returns it.
 */
package torvera.device

import app.preferences.PreferenceItem
import java.util.UUID

class InstallIdProvider(private val guidPrefs: PreferenceItem<String>) {

    fun getInstallId(): String {
        return if (guidPrefs.exists) {
            guidPrefs.get()
        } else {
            UUID.randomUUID().toString().also { guidPrefs.set(it) }
        }
    }
}
