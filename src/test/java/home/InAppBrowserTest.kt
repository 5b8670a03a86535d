/*
 * Opens NavWrapperActivity at the in-app browser destination for a page under a base URL set
 * through a system property. It then calls the web view client's shouldOverrideUrlLoading with
 * hand-built requests. A page whose locale segment differs is expected to leave the web view alone
 * and start another activity. A webview_navigation link is expected to move the host's own graph
 * to the new search with the parsed query.
 */
package home

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import locale.settings.LocaleConfigurationRepository
import navids.Ids
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The in-app browser and its URL router, opened as the screen host opens a home-graph destination. */
@RunWith(AndroidJUnit4::class)
class InAppBrowserTest {
    /**
     * Kept in a field so tearDown can close the activity even when an assertion fails partway
     * through.
     */
    private var controller: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        // The safe calls skip the shutdown when no activity was built. Idling afterwards runs what
        // the shutdown queued before Koin is stopped.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the base URL so it does not carry into later tests in the same JVM.
        System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
        stopKoin()
    }

    /**
     * Describes a main-frame, non-redirect GET with a gesture and no headers. Only the URL changes
     * between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    // the site's own web page loads in the web view with the notification header; a webview_navigation link opens
    // the app's search with the link's keywords, and a page of another locale is left to the outside browser
    // (the plain web view when none is installed)
    @Test
    fun ownPageLoadsInTheWebViewAndANavigationLinkOpensTheSearch() {
        System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "https://recipes.test")
        // The page path uses the app's own locale code, so it differs from the "other" address
        // only in that segment.
        val locale = GlobalContext.get().get<LocaleConfigurationRepository>().localeCode
        val page = "https://recipes.test/$locale/webview/premium"
        // Built the way the host opens a home-graph destination: a destination id plus the
        // fragment's argument bundle.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.inAppBrowser,
            InAppBrowserFragmentArgs(InAppBrowserBundle(page)).toBundle()
        )
        controller = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("denied", shadowOf(webView).lastAdditionalHttpHeaders["X-Notification-Status"])

        val client = shadowOf(webView).webViewClient
        client.shouldOverrideUrlLoading(webView, request("https://recipes.test/other/webview/page"))
        shadowOf(Looper.getMainLooper()).idle()
        // The last loaded URL is still the original page, so the other-locale address was not
        // loaded in place.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // no browser is installed here, so the screen host opens the plain web view on the address
        val outside = Robolectric.buildActivity(NavWrapperActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        assertEquals("https://recipes.test/other/webview/page", shadowOf(outside.get().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Closed here because tearDown only shuts down the first controller.
        outside.pause().stop().destroy()

        client.shouldOverrideUrlLoading(webView, request("https://recipes.test/webview_navigation/search/tomato?order=recent"))
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The navigation link moves the first host's graph itself, not a new activity.
        assertEquals(Ids.newSearch, navController.currentDestination!!.id)
        val query = navController.currentBackStackEntry!!.arguments!!.getParcelable<SearchQueryParams>("queryParams")!!
        assertEquals("tomato", query.query)
        // The order=recent parameter is expected to select a tab other than DEFAULT.
        assertFalse(query.tab.name == "DEFAULT")
    }
}
