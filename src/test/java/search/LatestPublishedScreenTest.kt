package search

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.search.latestpublished.LatestPublishedEvent
import com.torvera.android.search.latestpublished.LatestPublishedRecipeViewModel
import com.torvera.android.search.latestpublished.LatestPublishedViewEvent
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import directions.SearchHomeFragmentDirections
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The latest published recipes, reached from the search home's "view all", against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class LatestPublishedScreenTest : StandInTest() {
    companion object {
        /**
         * Walks the view tree depth first: a TextView gives its text, a ViewGroup its children's
         * texts in child order, and any other view nothing. The list order is what the index
         * comparison below relies on.
         */
        private fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    // the home's "view all" of its latest recipes opens the list, whose cards show the recipes others published
    @Test
    fun viewAllOpensTheRecipesOthersPublished() {
        library.LibraryPartTest.signInAndPublish(koin, "ramen.cook@example.com", "Miso ramen", "Leek gratin")
        library.LibraryPartTest.signInAndPublish(koin, "reader@example.com")
        // the feed is the signed-in user's, so the user is known before the screen opens
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHome, Bundle()
        )
        // The controller is added to the base class's screens; get() returns the running activity.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The cast fails with ClassCastException if the fragment under navHostFragment is not a
        // NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Idling before navigate lets the host finish setting up its graph; the idle after it
        // completes the navigation before currentDestination is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The home's default direction is the "view all" action, which the next line checks lands
        // on latestPublishedRecipes.
        host.navController.navigate(SearchHomeFragmentDirections.defaultAction())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.latestPublishedRecipes, host.navController.currentDestination!!.id)

        // Waits for the list to exist, then separately for a title, since cards fill in after the
        // data arrives; each wait fails after 8000 ms.
        compose.waitUntil(8000) { compose.onAllNodesWithTag("LatestPublishedRecipeList").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(8000) { "Leek gratin" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Miso ramen" in shown)
        // "Leek gratin" was published after "Miso ramen" and must come earlier in the tree, so the
        // newer recipe is listed first.
        assertTrue(shown.toString(), shown.indexOf("Leek gratin") < shown.indexOf("Miso ramen"))
    }

    // a bookmark tap on a saved recipe opens its folders; on an unsaved one it saves it on the server
    @Test
    fun aBookmarkTapSavesOrOpensTheFolders() = runBlocking {
        val (id) = library.LibraryPartTest.signInAndPublish(koin, "stew.cook@example.com", "Bean stew")
        library.LibraryPartTest.signInAndPublish(koin, "saver@example.com")
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        val viewModel: LatestPublishedRecipeViewModel = koin.get()
        // The collector is started before the click so that the first action event after it is the
        // one captured; yield gives the async block a chance to begin collecting.
        val opened = async { withTimeout(5000) { viewModel.actionEventsFlow.first() } }
        kotlinx.coroutines.yield()
        viewModel.onViewEvent(
            LatestPublishedViewEvent.OnBookmarkClick(RecipeId(id), BookmarkButtonState.Bookmarked, LoggingContext())
        )
        // A tap on an already bookmarked recipe only navigates, with false as the second argument,
        // and makes no save.
        assertEquals(LatestPublishedEvent.NavigateToAddRecipeToFolderScreen(RecipeId(id), false), opened.await())

        val user = standIn.store.users.values.single { it.email == "saver@example.com" }
        viewModel.onViewEvent(
            LatestPublishedViewEvent.OnBookmarkClick(RecipeId(id), BookmarkButtonState.UnBookmarked, LoggingContext())
        )
        // the delegate's result comes back on the main looper
        withTimeout(5000) {
            // Polls until the recipe's numeric id is among the user's bookmarks, idling the main
            // looper every 10 ms round; withTimeout fails the test after 5 s.
            while (id.toInt() !in standIn.store.bookmarkedIds(user)) {
                shadowOf(Looper.getMainLooper()).idle()
                kotlinx.coroutines.delay(10)
            }
        }
    }
}
