/*
 * Checks the store bound under the name "preferences": clearNonDebugPrefs keeps the install guid
 * and the selected country but removes the rating flag and the auth token. The cleared token then
 * reads back as AuthToken("", null). Each key is given a distinct value first, so every later
 * check shows which entry survived.
 */
package app.preferences

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.AuthToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named

@RunWith(AndroidJUnit4::class)
class PreferencesStoreTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun clearingTheNonDebugPrefsKeepsTheDeviceSettingsAndDropsTheSession() {
        // the app's own store, as the start binds it
        val store = GlobalContext.get().get<PreferencesStore>(named("preferences"))
        store.customPreference(PreferenceKey.Guid).set("install-1")
        store.customPreference(PreferenceKey.SelectedCountry).set("us")
        store.customPreference(PreferenceKey.RatingRequested).set(true)
        store.authTokenPreference.set(AuthToken("7", "token-7"))
        // The token is read back before the clear, so its later absence comes from
        // clearNonDebugPrefs and not from a set that never took hold.
        assertEquals(AuthToken("7", "token-7"), store.authTokenPreference.get())

        store.clearNonDebugPrefs()

        assertEquals("install-1", store.customPreference(PreferenceKey.Guid).get())
        assertEquals("us", store.customPreference(PreferenceKey.SelectedCountry).get())
        // Removal is checked through exists, so a default returned by get cannot pass for a kept
        // entry.
        assertFalse(store.customPreference(PreferenceKey.RatingRequested).exists)
        assertFalse(store.authTokenPreference.exists)
        // with nothing stored, the token reads as the stored default
        assertEquals(AuthToken("", null), store.authTokenPreference.get())
    }
}
