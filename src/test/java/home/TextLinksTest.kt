package home

import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.linkify2.LinkSpanApplier
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyVia
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest

/** Tappable text links as the screens get them from the linkify module. */
@RunWith(AndroidJUnit4::class)
class TextLinksTest : AppTest() {
    private var controller: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        controller?.pause()?.stop()?.destroy()
    }

    // a paywall address in a text becomes a link; a user without premium who taps it gets the standard paywall
    @Test
    fun aPaywallAddressOpensTheStandardPaywall() {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHistory, Bundle()
        )
        controller = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val text = TextView(activity).apply { text = "Go premium: https://recipehub.example/us/premium_signup/paywalls/spring24 today" }
        Navigation.setViewNavController(text, navController)

        GlobalContext.get().get<LinkSpanApplier>(named("linkify_torvera")).processText(text, null)
        val spans = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // the app's own address matches too; the touch listener taps the first span, the paywall's
        assertEquals(2, spans.size)
        val opened = mutableListOf<Pair<Int, Bundle?>>()
        navController.addOnDestinationChangedListener { _, destination, arguments -> opened += destination.id to arguments }
        spans.first().onClick(text)
        shadowOf(Looper.getMainLooper()).idle()

        // (what the paywall then does with its state is the premium part's; here it goes back)
        val paywall = opened.first { it.first == Destinations.standardPaywall }
        assertEquals(LegacyVia.DEEPLINK, paywall.second!!.getSerializable("via"))
    }
}
