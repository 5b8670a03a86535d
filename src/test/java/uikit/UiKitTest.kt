package uikit

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.mise.compose.AppTheme2
import app.mise.compose.MiseColors
import app.mise.compose.createComposeView
import app.mise.compose.darkMiseColors
import app.mise.compose.lightMiseColors
import androidx.test.core.app.ApplicationProvider
import apptheme.AppThemeDelegate
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import language.ProviderLanguage
import language.Region2
import locale.settings.LocaleConfigurationRepository
import com.torvera.android.entity.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import theme.AppThemeSetting
import org.robolectric.android.controller.ActivityController

@RunWith(AndroidJUnit4::class)
class UiKitTest {
    private val opened = mutableListOf<ActivityController<*>>()

    private val defaultLocale = java.util.Locale.getDefault()


    class ComposeScreen : Fragment() {
        var shown: MiseColors? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            createComposeView { shown = AppTheme2.colors }
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        java.util.Locale.setDefault(defaultLocale)
    }

    // An activity's context speaks the language of the provider the app is set to
    @Test
    fun activityContextTakesTheProvidersLocale() {
        val locales = GlobalContext.get().get<LocaleConfigurationRepository>()
        locales.setProviderId(Region2.JAPAN.providerId)
        locales.setCountryCode("jp")
        locales.setProviderLanguage(ProviderLanguage.JA)

        val wrapped = ContextLocaleWrapper.wrap(ApplicationProvider.getApplicationContext())

        assertEquals("ja_JP", wrapped.resources.configuration.locales[0].toString())
    }

    // A Compose screen shows the colours of the theme the app's setting picks
    @Test
    fun composeScreenFollowsTheThemeSetting() {
        assertSame(darkMiseColors, colorsShownWith(AppTheme.DARK))
        assertSame(lightMiseColors, colorsShownWith(AppTheme.LIGHT))
    }

    private fun colorsShownWith(theme: AppTheme): MiseColors? {
        val koin = GlobalContext.get()
        koin.get<AppThemeSetting>().setSelectedAppTheme(theme)
        koin.get<AppThemeDelegate>().applyTheme()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }.get()
        val screen = ComposeScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.shown
    }
}
