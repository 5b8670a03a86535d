/*
 * Feeds real URIs to the Koin-provided DeepLinkHandler from a bare activity. It then inspects the
 * intent the application was asked to start, which must target NavWrapperActivity with a start
 * destination id and a nested "bundle" of arguments. start returns the handler's result together
 * with that intent, and open keeps only the intent's extras. The search and home links go one step
 * further and launch the host itself to see where its navigation graph lands.
 */
package home

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.search.tab.home.SearchHomeFragment
import androidx.navigation.fragment.NavHostFragment
import navigation.Destinations
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.core.os.BundleCompat
import java.net.URI
import testsupport.LocalApiTest

/** Deep links home hands on: each opens its screen in the screen host with the link's arguments. */
@RunWith(AndroidJUnit4::class)
class HomeDeepLinkTest : LocalApiTest() {
    /**
     * The handler requires a callback, but these tests judge only the started intent, so loading
     * and finish signals are ignored.
     */
    private val callback = object : DeepLinkCallback {
        override fun onFinished() = Unit
        override fun onCancelled() = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
    }

    // opens the link from a running activity and returns the screen host's intent
    private fun start(link: String): Pair<Boolean, Intent> {
        // A plain FragmentActivity serves as the caller. Its lifecycle is also handed to the
        // handler.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().also { screens += it }.get()
        val handled = GlobalContext.get().get<DeepLinkHandler>()
            .handleDeepLink(activity, activity.lifecycle, DeepLink(URI(link)), callback)
        // Runs the work queued on the main looper, so any launch the handler posts has happened
        // before the intent is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the intent off Robolectric's queue, so each start call within
        // a test sees the intent for its own link, not an earlier one.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(NavWrapperActivity::class.java.name, started.component!!.className)
        return handled to started
    }

    // the screen host's extras
    private fun open(link: String): Pair<Boolean, Bundle?> = start(link).let { (handled, intent) -> handled to intent.extras }

    @Test
    fun aUserLinkOpensTheProfileASearchLinkTheResultsWithTheDecodedQueryAndATrendingLinkItsPage() {
        val (handled, user) = open("https://recipes.example/us/users/42")
        assertTrue(handled)
        assertEquals(R.id.userProfileComposeFragment, user!!.getInt("startDestId"))
        // The arguments are nested: the extras' "bundle" holds another Bundle whose "bundle" key
        // holds the parcelable.
        val profile = BundleCompat.getParcelable(user.getBundle("bundle")!!, "bundle", UserProfileComposeBundle::class.java)!!
        // The path segment "42" reaches the profile as the Long 42.
        assertEquals(42L, profile.userId.value)
        assertEquals(LegacyFindMethod.DEEPLINK, profile.loggingContext!!.findMethod)

        // %20 in the path must arrive as a space, which is what "tomato soup" checks.
        val (_, search) = open("https://recipes.example/us/search/tomato%20soup")
        assertEquals(R.id.searchResultsHostFragment, search!!.getInt("startDestId"))
        val query = BundleCompat.getParcelable(search.getBundle("bundle")!!, "queryParams", SearchQueryParams::class.java)!!
        assertEquals("tomato soup", query.query)

        val (_, trending) = open("https://recipes.example/us/global_trending/countries/japan")
        assertEquals(R.id.trendingContentViewerFragment, trending!!.getInt("startDestId"))
        val page = BundleCompat.getParcelable(trending.getBundle("bundle")!!, "destination", TrendingContentDestination::class.java)
        assertEquals(TrendingContentDestination.CountryPage("japan"), page)
    }

    // a search link whose query holds a lone percent sign ("100%") cannot be decoded: the results open with an empty query
    @Test
    fun aSearchLinkWithALonePercentSignOpensTheResultsWithAnEmptyQuery() {
        // %25 encodes the percent sign, so after one decoding the query reads 100%. The expected
        // value is an empty string, not 100 or 100%.
        val (handled, search) = open("https://recipes.example/us/search/100%25")
        assertTrue(handled)
        assertEquals(R.id.searchResultsHostFragment, search!!.getInt("startDestId"))
        val query = BundleCompat.getParcelable(search.getBundle("bundle")!!, "queryParams", SearchQueryParams::class.java)!!
        assertEquals("", query.query)
    }

    // the search and home links end on the search home in the screen host, whose graph holds it under the id they name,
    // as it holds the eligible recipes under the id a challenge's entry link names
    @Test
    fun aSearchOrHomeLinkEndsOnTheSearchHome() {
        // Each link starts from a fresh source activity and yields its own host intent.
        listOf("https://recipes.example/us/search", "https://recipes.example/us/home").forEach { link ->
            val (handled, intent) = start(link)
            assertTrue(handled)
            // Unlike open, this launches the host with the captured intent to see what it actually
            // shows.
            val host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
            val navHost = host.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // Lets the host's navigation reach its start destination before currentDestination is
            // read.
            ShadowLooper.idleMainLooper()
            assertEquals(Destinations.searchTabHome, navHost.navController.currentDestination!!.id)
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SearchHomeFragment)
            assertNotNull(navHost.navController.graph.findNode(Destinations.eligibleRecipeList))
        }
    }
}
