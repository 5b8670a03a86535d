/*
 * Drives the search home screen through a NavWrapperActivity built by Robolectric. Before launch,
 * each screen test seeds data: the store behind standIn, and local queries or a signed-in user
 * obtained through koin. Each screen test builds the activity from an intent naming a destination
 * and idles the main looper. It then waits on Compose semantics nodes before acting, and checks
 * navigation through the NavHostFragment's controller. The last test leaves the UI out and drives
 * SearchHomeViewModel directly, reading the first effect it emits on eventFlow.
 */
package search

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import navids.Ids
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.search6.SearchSuggestionsRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.searchhome.TrendingKeyword
import com.torvera.mobile.kmp.type.FindMethod
import search.home.SearchHomeEffect
import search.home.SearchHomeEvent
import search.tab.home.SearchHomeViewModel
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The search home (the home graph's start), opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class SearchHomeScreenTest : StandInTest() {
    /**
     * An empty rule because Robolectric launches the activity itself. The rule only finds and
     * drives the Compose hierarchy that this activity sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // the search home shows the most searched keywords and the user's recent searches; the recent searches'
    // arrow opens the full history; the Activity icon opens the activity tab host
    @Test
    fun searchHomeShowsTrendingKeywordsAndRecentSearches() {
        // "curry" is added twice and "soup" once, so both have been searched and "curry" has the
        // higher count. Both must then show among the most searched keywords.
        standIn.store.searches += listOf("curry", "soup", "curry")
        // Stored locally before launch, so it is already there on the first load. The screen shows
        // it capitalised as "Pasta", as checked further down.
        runBlocking { koin.get<SearchSuggestionsRepository>().addOrUpdateQuery("pasta") }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHome, Bundle()
        )
        // setup() drives the activity through create, start and resume before any node is queried.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The host's navController is read after each click to check which destination the click
        // reached.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Idling the main looper lets the posted fragment transactions and the first composition
        // run before Compose is queried.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits up to 8000 ms instead of asserting at once, because the keywords are loaded after
        // the screen first composes.
        compose.waitUntil(8000) { compose.onAllNodesWithText("curry").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("soup").assertExists()
        compose.onNodeWithText("Pasta").assertExists()

        // Finds the one button that has the "Recent searches" heading as a sibling, which is the
        // arrow beside the heading. It invokes its OnClick semantics action directly.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("Recent searches")))
            .performSemanticsAction(SemanticsActions.OnClick)
        // the view model hands the effect on from a background dispatcher to the main looper
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms. Each pass advances the main looper by 20 ms so that posted
        // navigation runs, then sleeps 5 ms. If the time runs out, the assertEquals below reports
        // the destination that was reached.
        while (host.navController.currentDestination!!.id != Destinations.searchHistory && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertEquals(Destinations.searchHistory, host.navController.currentDestination!!.id)

        // Popping the history returns to the search home, whose Activity icon must be composed
        // again before it can be found.
        host.navController.popBackStack()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Activity").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Activity").performClick()
        // The destination is read right after the click, with no wait in between.
        assertEquals(Destinations.activityHost, host.navController.currentDestination!!.id)
    }

    // the search home's search bar opens the suggestions, which offer the user's past queries and the stand-in's
    // recipes for what is typed; a past query is removed, on the server too, once its removal is confirmed
    @Test
    fun searchBarOpensSuggestionsForWhatIsTyped() {
        // Signs a user in and publishes a recipe titled "Curry udon" through a helper from another
        // test, so that typing "cur" can suggest it.
        library.LibraryPartTest.signInAndPublish(koin, "searcher@example.com", "Curry udon")
        // single fails the test unless exactly one stored user has that email.
        val user = standIn.store.users.values.single { it.email == "searcher@example.com" }
        // Puts an entry in this user's history in the store. The suggestions must show it, and the
        // removal below must clear it there.
        standIn.store.searchHistory(user)["curry rice"] = standIn.store.now()
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHome, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The search bar's placeholder text. Clicking it opens newSearch, where the field tagged
        // search_text_field appears.
        compose.waitUntil(8000) { compose.onAllNodesWithText("Search recipes or ingredients").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Search recipes or ingredients").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("search_text_field").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(Ids.newSearch, host.navController.currentDestination!!.id)

        // "cur" is a prefix of both the published recipe and the history entry. The recipe
        // suggestion shows in lower case as "curry udon".
        compose.onNodeWithTag("search_text_field").performTextInput("cur")
        compose.waitUntil(8000) { compose.onAllNodesWithText("curry udon").fetchSemanticsNodes().isNotEmpty() }
        // ignoreCase is needed because the history entry's display case isn't fixed by this test.
        compose.onNodeWithText("curry rice", ignoreCase = true).assertExists()

        // onNodeWithContentDescription fails if several nodes match, so exactly one shown row may
        // carry the delete control.
        compose.onNodeWithContentDescription("Delete this search").performClick()
        // A confirmation comes first, and the entry stays until "Remove" is clicked.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Remove").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Remove").performClick()
        // Waits until the row is gone from the screen. The next line then requires the user's
        // history in the store to be empty as well.
        compose.waitUntil(8000) { compose.onAllNodesWithText("curry rice", ignoreCase = true).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptySet<String>(), standIn.store.searchHistory(user).keys)
    }

    // a trending keyword searches for itself, logged as a trending-keyword search at the keyword's place in its section
    @Test
    fun trendingKeywordSearchesForItselfAtItsPlace() = runBlocking {
        // The view model comes from koin with no screen attached. The 5000 ms timeout makes a
        // missing effect fail the test instead of hanging it.
        val viewModel: SearchHomeViewModel = koin.get()
        // The position 2 given here must come back unchanged as suggestionPosition.
        viewModel.onEvent(SearchHomeEvent.OnCategorizedTrendingKeywordItemClick(TrendingKeyword("curry", null), 2, "Trending"))
        // The cast fails the test if the first effect is any other kind of SearchHomeEffect.
        val effect = withTimeout(5000) { viewModel.eventFlow.first() } as SearchHomeEffect.LaunchSearchResult
        assertEquals("curry", effect.queryParams.query)
        // Both FindMethod and LegacyFindMethod must be set to their trending-keywords values.
        assertEquals(FindMethod.SEARCH_TRENDING_KEYWORDS, effect.queryParams.findMethod)
        assertEquals(LegacyFindMethod.SEARCH_TRENDING_KEYWORDS, effect.queryParams.legacyFindMethod)
        assertEquals(2, effect.queryParams.suggestionPosition)
    }
}
