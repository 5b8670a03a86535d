/*
 * Checks that two app-wide settings reach Android's configuration. The provider, country and
 * language stored in LocaleConfigurationRepository decide the locale of a context wrapped by
 * ContextLocaleWrapper. The theme chosen in AppThemeSetting and applied by AppThemeDelegate
 * decides the night bits of a Compose screen's configuration. Both tests change process-wide
 * state, the default night mode and the default Locale, which cleanUp puts back.
 */
package uikit

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apptheme.AppThemeDelegate
import com.torvera.android.entity.AppTheme
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import language.ProviderLanguage
import language.Region2
import locale.settings.LocaleConfigurationRepository
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import testsupport.AppTest
import theme.AppThemeSetting

@RunWith(AndroidJUnit4::class)
class UiKitTest : AppTest() {
    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private val defaultLocale = java.util.Locale.getDefault()

    override fun cleanUp() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        java.util.Locale.setDefault(defaultLocale)
    }

    // An activity's context speaks the language of the provider the app is set to
    @Test
    fun activityContextTakesTheProvidersLocale() {
        val locales = koin.get<LocaleConfigurationRepository>()
        // The expected "ja_JP" combines the language ja with the country jp, upper-cased in the
        // locale.
        locales.setProviderId(Region2.JAPAN.providerId)
        locales.setCountryCode("jp")
        locales.setProviderLanguage(ProviderLanguage.JA)

        val wrapped = ContextLocaleWrapper.wrap(ApplicationProvider.getApplicationContext())

        // locales[0] is the first entry of the configuration's LocaleList, the one resources
        // resolve against first.
        assertEquals("ja_JP", wrapped.resources.configuration.locales[0].toString())
    }

    // An app's Compose screen (the push onboarding) composes in the night mode of the theme the setting picks, the
    // configuration from which MiseTheme takes its dark or light colours
    @Test
    fun composeScreenFollowsTheThemeSetting() {
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightModeShownWith(AppTheme.DARK))
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightModeShownWith(AppTheme.LIGHT))
    }

    /**
     * Sets and applies the theme, opens the push onboarding screen, and masks the first
     * ComposeView's uiMode with UI_MODE_NIGHT_MASK so only the night bits are compared.
     */
    private fun nightModeShownWith(theme: AppTheme): Int {
        koin.get<AppThemeSetting>().setSelectedAppTheme(theme)
        koin.get<AppThemeDelegate>().applyTheme()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.pushyOnboarding, Bundle())
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        // A depth-first search in child order that returns the first ComposeView, or null if there
        // is none. The !! below then fails the test.
        fun View.composeView(): ComposeView? =
            this as? ComposeView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeView() } }
        val nightMode = screen.get().window.decorView.composeView()!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // closed before the next theme change, which would recreate it
        screen.pause().stop().destroy()
        // Lets the work queued by the tear-down run before the next theme change.
        ShadowLooper.idleMainLooper()
        return nightMode
    }
}
