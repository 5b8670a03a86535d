package home

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.engagement.EngagementEngineActivity
import com.torvera.android.app.gateway.GatewayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The engagement page, opened by its own intent against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class EngagementPageTest : StandInTest() {
    // the signed-in cook's connection events load with the session's token; an app link on the page opens through the
    // launcher
    @Test
    fun theCooksConnectionEventsLoadAndAnAppLinkGoesThroughTheLauncher() {
        val cook = signInNewCook()
        // the intent of EngagementEngineActivity.Companion.createIntent (from Kotlin, Companion names the nested class)
        val intent = Intent(ApplicationProvider.getApplicationContext(), EngagementEngineActivity::class.java)
        val activity = Robolectric.buildActivity(EngagementEngineActivity::class.java, intent).setup().also { screens += it }.get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val url = awaitMain { shadowOf(webView).lastLoadedUrl }
        assertTrue(url, url.endsWith("/users/${cook.id}/connection_events?chat_button=true"))
        val token = koin.get<config.NetworkConfiguration>().authToken
        assertEquals("Bearer $token", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://recipes.example/us/recipes/123"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://recipes.example/us/recipes/123", opened.dataString)
    }
}
