package home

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
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import androidx.core.os.BundleCompat
import java.net.URI
import testsupport.AppTest

/** Deep links home hands on (H7): each opens its screen in the screen host with the link's arguments. */
@RunWith(AndroidJUnit4::class)
class HomeDeepLinkTest : AppTest() {
    private val callback = object : DeepLinkCallback {
        override fun onFinished() = Unit
        override fun onCancelled() = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
    }

    // opens the link from a running activity and returns the screen host's extras
    private fun open(link: String): Pair<Boolean, Bundle?> {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().also { screens += it }.get()
        val handled = GlobalContext.get().get<DeepLinkHandler>()
            .handleDeepLink(activity, activity.lifecycle, DeepLink(URI(link)), callback)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(NavWrapperActivity::class.java.name, started.component!!.className)
        return handled to started.extras
    }

    @Test
    fun aUserLinkOpensTheProfileASearchLinkTheResultsWithTheDecodedQueryAndATrendingLinkItsPage() {
        val (handled, user) = open("https://recipes.example/us/users/42")
        assertTrue(handled)
        assertEquals(R.id.userProfileComposeFragment, user!!.getInt("startDestId"))
        val profile = BundleCompat.getParcelable(user.getBundle("bundle")!!, "bundle", UserProfileComposeBundle::class.java)!!
        assertEquals(42L, profile.userId.value)
        assertEquals(LegacyFindMethod.DEEPLINK, profile.loggingContext!!.findMethod)

        val (_, search) = open("https://recipes.example/us/search/tomato%20soup")
        assertEquals(R.id.searchResultsHostFragment, search!!.getInt("startDestId"))
        val query = BundleCompat.getParcelable(search.getBundle("bundle")!!, "queryParams", SearchQueryParams::class.java)!!
        assertEquals("tomato soup", query.query)

        val (_, trending) = open("https://recipes.example/us/global_trending/countries/japan")
        assertEquals(R.id.trendingContentViewerFragment, trending!!.getInt("startDestId"))
        val page = BundleCompat.getParcelable(trending.getBundle("bundle")!!, "destination", TrendingContentDestination::class.java)
        assertEquals(TrendingContentDestination.CountryPage("japan"), page)
    }
}
