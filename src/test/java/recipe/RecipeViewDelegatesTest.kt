/*
 * Each test publishes one recipe through LibraryPartTest.signInAndPublish, loads the current user,
 * and gets a recipe-view delegate from Koin with that recipe id before driving its view events.
 * The bookmark delegate's navigation events are collected on a Default-dispatcher coroutine into
 * the events field. They are awaited with awaitMain, which runs the Robolectric main looper
 * between reads. The comments hub is awaited through its state flows with 5 s timeouts. Each test
 * cancels its collector and ends the delegate when done.
 */
package recipe

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.comments.CommentsState
import app.comments.RecipeHubSectionViewModelDelegate
import com.torvera.android.entity.Recipe
import com.torvera.android.recipe.view.RecipeViewEvent2
import commentssection.ViewEvent
import commentssection.ViewState
import commentthread.CommentThreadRepository
import app.mylibrary.LibrarySource
import app.mylibrary.MyLibraryRepository
import app.recipe.navigation.NavigationEvent
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.view.RecipeViewEvent3.BookmarkRecipeEvent
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import library.LibraryPartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The recipe view's delegates: the bookmark button and the comments hub, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeViewDelegatesTest : StandInTest() {
    @Test
    fun theButtonSavesTheRecipeThenOpensTheFolders() {
        // single() requires exactly one published id.
        val id = LibraryPartTest.signInAndPublish(koin, "recipeview@example.com", "Plum cake").single()
        // Loaded before the delegate is made, so the current user repository holds the signed-in
        // cook, who also owns the recipe.
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        val button = koin.get<RecipeViewBookmarkViewModelDelegate> { parametersOf(id, LegacyFindMethod.RECIPE_PAGE) }
        val collector = CoroutineScope(Dispatchers.Default)
        // Collection runs off the main thread, while awaitMain idles the main looper on the test
        // thread.
        collector.launch { button.events.collect { events += it } }

        // From the unbookmarked state, the tap saves the recipe.
        button.onViewEvent(BookmarkRecipeEvent.OnBookmarkRecipe(BookmarkButtonState.UnBookmarked, RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON))
        // the cook's own recipe: no one to follow, so the rating prompt
        awaitMain { events.firstOrNull { it == NavigationEvent.TryToOpenRatingDialog } }
        // Checks the save on the server: the newest saved recipe, with one asked for, is this one.
        val saved = runBlocking { koin.get<MyLibraryRepository>().getNewestLibraryRecipes("", LibrarySource.Saved, 1) }
        assertEquals(listOf(id), saved.result.map { it.id.valueText })

        // From the bookmarked state, the same button opens the folder screen instead.
        button.onViewEvent(BookmarkRecipeEvent.OnBookmarkRecipe(BookmarkButtonState.Bookmarked, RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON))
        awaitMain { events.firstOrNull { it is NavigationEvent.NavigateToAddRecipeToFolderScreen } }
        // The last event is the folder navigation, carrying this recipe id and true.
        assertEquals(NavigationEvent.NavigateToAddRecipeToFolderScreen(RecipeId(id), true), events.last())
        collector.cancel()
        button.cancel()
    }

    @Test
    fun theCommentsSectionShowsTheLatestCommentAndOpensTheThread() {
        val id = LibraryPartTest.signInAndPublish(koin, "comments@example.com", "Pea soup").single()
        runBlocking {
            koin.get<CurrentUserRepository>().fetchCurrentUser()
            // Posted before the hub exists, so the hub's first load already includes it.
            koin.get<CommentThreadRepository>().postFeedbackComment(id, "Lovely and green")
        }
        val hub = koin.get<RecipeHubSectionViewModelDelegate> { parametersOf(id) }
        val hubEvents = mutableListOf<RecipeViewEvent2>()
        val collector = CoroutineScope(Dispatchers.Default)
        collector.launch { hub.eventFlow.collect { hubEvents += it } }

        // The section state is awaited only after this call.
        hub.onFeedbackClicked()
        // filterIsInstance skips every other state and waits up to 5 s for the first success.
        val section = runBlocking { withTimeout(5_000) { hub.commentsSectionState.filterIsInstance<ViewState.Success>().first() } }
        assertEquals("Lovely and green" to 1, section.mostRecentComment?.body?.rawBody to section.totalComments)
        // no cooksnaps yet: the strip stays loading
        hub.retryLoadComments()
        // With no cooksnaps, the retry leaves viewState at Loading, and this wait must see that
        // within 5 s.
        runBlocking { withTimeout(5_000) { hub.viewState.first { it == CommentsState.Loading } } }

        hub.handleViewEvent(ViewEvent.WriteCommentClicked, Recipe(id = RecipeId(id), title = "Pea soup"))
        // Polls every 10 ms until the collector adds an event; single() requires exactly one, and
        // the cast fails on any other event type.
        val open = runBlocking { withTimeout(5_000) { while (hubEvents.isEmpty()) delay(10); hubEvents.single() } } as RecipeViewEvent2.NavigateToCommentThreadScreen
        // The thread opens on this recipe with the keyboard up.
        assertEquals(listOf(id, "true"), listOf(open.data.commentable.id, open.openKeyboard.toString()))
        collector.cancel()
        hub.dispose()
    }

    @Test
    fun anUncommentedRecipesSectionShowsNoComment() {
        val id = LibraryPartTest.signInAndPublish(koin, "nocomments@example.com", "Bean stew").single()
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        val hub = koin.get<RecipeHubSectionViewModelDelegate> { parametersOf(id) }
        hub.onFeedbackClicked()
        // Waits for either outcome, so an error fails the class check below instead of timing out.
        val section = runBlocking { withTimeout(5_000) { hub.commentsSectionState.first { it is ViewState.Success || it is ViewState.Error } } }
        assertEquals(ViewState.Success::class, section::class)
        // No latest comment and a total of 0.
        assertEquals(null to 0, (section as ViewState.Success).mostRecentComment to section.totalComments)
        hub.dispose()
    }

    /**
     * Filled by the bookmark test's collector and printed in awaitMain's failure message.
     */
    private val events = mutableListOf<NavigationEvent>()

    /**
     * Each of up to 500 rounds idles the main looper, reads, and sleeps 10 ms, so it gives about 5
     * s of sleep before throwing; it returns the first non-null read.
     */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time: $events")
    }
}
