/*
 * Exercises the library's view models and repositories under Robolectric, taking each object from
 * the Koin container the class inherits. Most tests first call signInAndPublish, which signs in a
 * new cook, stores the token and creates and publishes recipes. They then send events to a view
 * model and read its flows. A result emitted from the main looper is awaited by starting a
 * collector in the background scope and passing it to onMain, which idles that looper until the
 * collector finishes. Server-side results are awaited by polling a repository every 20 ms under a
 * timeout.
 */
package library

import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.obvozo.ObvoZoBundle
import obvozo.multiadd.ObvoZoMultiAddEffect
import obvozo.multiadd.ObvoZoMultiAddEvent
import obvozo.multiadd.ObvoZoMultiAddViewModel
import obvozo.select.ObvoZoSelectNavigationEvent
import obvozo.select.ObvoZoSelectViewEvent
import obvozo.select.ObvoZoSelectViewModel
import premium.repository.PremiumInfoRepository
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import app.events.EventPipelines
import app.mylibrary.LibrarySource
import app.obvozo.create.CreateBookmarkFolderState
import app.recipe.edit.RecipeRepository
import app.search6.RecentlyViewedRecipesRepository
import com.torvera.android.user.recentlyviewed.RecentlyViewedEvent
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesViewModel
import com.torvera.android.entity.alsadex.TalraVexType
import androidx.lifecycle.SavedStateHandle
import b40.SnackbarEvent
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.yourcollectionlist.TalraVexListType
import com.torvera.android.user.alsadex.AlsaDexAction
import com.torvera.android.user.alsadex.AlsaDexViewModel
import com.torvera.android.user.alsadex.TalraVexEvent
import com.torvera.android.user.mylibrary.MyLibraryFilter
import app.obvozo.create.CreateBookmarkFolderViewModel
import app.obvozo.create.ViewEvent
import bookmarkfolder.update.UpdateBookmarkFolderResult
import bookmarkfolder.update.UpdateBookmarkFolderViewEvent
import bookmarkfolder.update.UpdateBookmarkFolderViewModel
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.openapi.AuthorizationApi
import app.openapi.RecipeApi
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import repository.bookmarkfolder.BookmarkFolderRepository
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.user.mylibrary.search.MyLibrarySearchHistoryViewModel
import com.torvera.android.user.mylibrary.search.SearchAction
import com.torvera.android.user.mylibrary.search.ViewState
import testsupport.StandInTest

/** The library's rules and branches that its screens' tests do not take, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class LibraryPartTest : StandInTest() {
    /**
     * Lives in the companion so it takes the Koin container as an argument instead of reading the
     * instance's.
     */
    companion object {
        /** Signs in a new cook and publishes his recipes with the given titles; returns their ids. */
        fun signInAndPublish(koin: Koin, email: String, vararg titles: String): List<String> = runBlocking {
            val signIn = AuthenticationRequestBodyDTO(email, "secret", null, null, null, null, null, null)
            // Both `!!` throw if the response has no body or no authorization, so a failed sign-in
            // stops the test here.
            val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
            // The token is stored before any recipe call, so every recipe below is created after
            // this sign-in.
            koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
            // Ids come back in the order of the titles; with no titles the cook is only signed in
            // and the list is empty.
            titles.map { title ->
                val body = RecipeRequestBodyDTO(title, "2", null, null, null, null, null, null, null,
                    emptyList(), emptyList(), emptyList(), emptyList())
                // Unlike the sign-in call, this result is read without `body()`, straight from the
                // returned wrapper.
                val id = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
                koin.get<RecipeApi>().publishRecipe(id)
                id
            }
        }
    }

    @Test
    fun theBookmarkButtonAsksAGuestToSignInAndSavesOrRemovesForAUser() = runBlocking {
        // A lambda, so a delegate is fetched at each call: one for the guest now and one for the
        // user after the sign-in and cache refresh.
        val delegate = { koin.get<BookmarkRecipeViewModelDelegate> { parametersOf(LegacyFindMethod.MYLIBRARY_RENEWAL_TAB, RecipeBookmarkLogEventRef.RECIPE_VIEW) } }
        val tap = { d: BookmarkRecipeViewModelDelegate, id: String, state: BookmarkButtonState ->
            d.handle(BookmarkRecipeEvent.OnBookmarkRecipe(RecipeId(id), state, LegacyVia.RECIPE))
        }
        val guest = delegate()
        // the toggled state shown at the guest's tap is taken back
        val shown = background.async { koin.get<EventPipelines>().recipeActions.take(2).toList() }
        // Gives the collector time to subscribe before the tap, so an action emitted at the tap is
        // not missed.
        delay(50)
        tap(guest, "1", BookmarkButtonState.UnBookmarked)
        // The guest's tap must give the sign-in prompt as its first effect.
        assertEquals(BookmarkRecipeEffect.ShowLoginPrompt(LegacyVia.RECIPE), withTimeout(5000) { guest.effectFlow.first() })
        // Only the last of the two actions is checked, and the cast throws if it is not a bookmark
        // action.
        assertEquals(BookmarkButtonState.UnBookmarked, (withTimeout(5000) { shown.await() }.last() as RecipeActionBookmark).bookmarkButtonState)

        val ids = signInAndPublish(koin, "saver@example.com", "Apple pie", "Cherry pie")
        // Refreshed before the second delegate is made, so that delegate is created with the
        // signed-in cook.
        koin.get<CurrentUserRepository>().refreshCache()
        val user = delegate()
        val library = koin.get<MyLibraryRepository>()
        // Reads the first page of the Saved source with an empty query. It uses runBlocking
        // because the lambda is not suspending, so the timeout around it can only act at the
        // delays between reads.
        val saved = { runBlocking { library.getNewestLibraryRecipes("", LibrarySource.Saved, 1).result.map { it.id.valueText } } }
        tap(user, ids[0], BookmarkButtonState.UnBookmarked)
        // No recipe was published under this id, so this save fails. The first effect must then be
        // the error, which means the successful save just before it emits no effect.
        tap(user, "999999", BookmarkButtonState.UnBookmarked)
        assertEquals(BookmarkRecipeEffect.ShowError(R.string.bookmark_recipe_error), withTimeout(5000) { user.effectFlow.first() })
        // Polls until the saved list is exactly the first recipe, so the failed id must not show
        // up in it.
        withTimeout(5000) { while (saved() != listOf(ids[0])) delay(20) }
        tap(user, ids[0], BookmarkButtonState.Bookmarked)
        // Tapping with the Bookmarked state removes the recipe, so the loop ends only when the
        // saved list is empty.
        withTimeout(5000) { while (saved().isNotEmpty()) delay(20) }
    }

    // a folder made in the create sheet is told to the other screens; the rename sheet of a folder deleted
    // meanwhile fails
    @Test
    fun aCreatedFolderIsToldToTheOtherScreensAndAGoneOneIsNotRenamed() = runBlocking {
        // No titles are given, so this only signs the cook in.
        signInAndPublish(koin, "sheets@example.com")
        val sessionEvents = koin.get<EventPipelines>().sessionEvents
        val create = koin.get<CreateBookmarkFolderViewModel>()
        // Started before the click so the session event is caught; the 50 ms below gives it time
        // to subscribe.
        val told = background.async { sessionEvents.first() }
        delay(50)
        create.handleViewEvent(ViewEvent.OnCreateButtonClicked("Soups"))
        // The cast throws unless the state read is Created, and the folder it carries gives the id
        // used below.
        val created = (onMain(background.async { create.state.first() }) as CreateBookmarkFolderState.Created).folder
        assertEquals(BookmarkAction.BookmarkFolderCreated, onMain(told))

        // Deleted straight through the repository, so the rename sheet is opened for an id the
        // server no longer has.
        koin.get<BookmarkFolderRepository>().deleteBookmarkFolder(created.id)
        val gone = koin.get<UpdateBookmarkFolderViewModel> { parametersOf(UpdateBookmarkFolderBundle(created.id, "Soups")) }
        gone.onViewEvent(UpdateBookmarkFolderViewEvent.Save("Spring soups"))
        // Only the result's type is checked, not its contents.
        assertEquals(true, onMain(background.async { gone.viewEvents.first() }) is UpdateBookmarkFolderResult.Failure)
    }

    // the recently viewed list's remove button (the view model) forgets the recipe on the server
    @Test
    fun recentlyViewedForgetsARemovedRecipe() = runBlocking {
        val ids = signInAndPublish(koin, "viewer@example.com", "Fig jam", "Rye bread")
        // The 5 ms gap gives each visit its own time, so the two entries have a set order.
        ids.forEach { koin.get<RecipeRepository>().recordRecipeVisit(it, "recipe_view"); delay(5) }
        val recent = koin.get<RecentlyViewedRecipesRepository>()
        koin.get<RecentlyViewedRecipesViewModel>().handleViewEvent(RecentlyViewedEvent.OnRecipeRemovedClicked(RecipeId(ids[0]), 1))
        // Waits until the list no longer has two entries, since the removal is sent without being
        // awaited.
        withTimeout(5_000) { while (recent.getYourRecentlyVisitedRecipes(1).result.size == 2) delay(20) }
        // Only the second recipe is left, so the removal hit the id given in the event and nothing
        // else.
        assertEquals(listOf(ids[1]), recent.getYourRecentlyVisitedRecipes(1).result.map { it.recipe.id.valueText })
    }

    @Test
    fun theLibrarySearchHistoryKeepsOneEntryAQueryNewestFirst() = runBlocking {
        val history = koin.get<MyLibrarySearchHistoryRepository>()
        history.addOrUpdateQuery("pasta")
        history.addOrUpdateQuery("soup")
        Thread.sleep(5) // the history orders by the time of each query, kept in milliseconds
        // The spaced query must count as "pasta" again. The expected list has no third entry, and
        // "pasta" moves ahead of "soup" because this is the newest query.
        history.addOrUpdateQuery(" pasta ")
        val entries = history.getSearchHistory()
        assertEquals(listOf("pasta", "soup"), entries.map { it.query })
        // The last entry is "soup", the oldest, so removing it leaves only "pasta".
        history.removeSearchHistory(entries.last())
        assertEquals(listOf("pasta"), history.getSearchHistory().map { it.query })
    }

    // "see all" opens recently viewed for the visited collection, the saved recipes for the saved one and the
    // collection list for the others; the bookmark button opens the folder sheet for a saved recipe and saves an
    // unsaved one
    @Test
    fun theLibraryTabRoutesSeeAllAndItsBookmarkButton() = runBlocking {
        val ids = signInAndPublish(koin, "routes@example.com", "Kale chips")
        koin.get<CurrentUserRepository>().refreshCache()
        // An empty handle, so the view model starts with no saved state.
        val viewModel = koin.get<AlsaDexViewModel> { parametersOf(SavedStateHandle()) }
        fun seeAll(type: TalraVexType): AlsaDexAction {
            // The title "More" is checked later, where it becomes the title of the collection
            // list.
            viewModel.onViewEvent(TalraVexEvent.OnTalraVexShowMoreClicked(TalraVexTop("More", type, emptyList(), true)))
            // Waits for the next action; it is a local non-suspending function, hence runBlocking.
            return runBlocking { viewModel.actionFlow.first() }
        }
        assertEquals(AlsaDexAction.NavigateToRecentlyViewedRecipesScreen, seeAll(TalraVexType.Visited))
        assertEquals(MyLibraryFilter.Saved, (seeAll(TalraVexType.Saved) as AlsaDexAction.NavigateToMyLibrarySearchResultScreen).selectedRecipeFilter)
        val list = seeAll(TalraVexType.NotYetCooked) as AlsaDexAction.NavigateToTalraVexRecipeListScreen
        // The pair checks both the list type and that the title passed through unchanged.
        assertEquals(TalraVexListType.NotYetCooked to "More", list.talraVexListType to list.title)

        val recipeId = RecipeId(ids[0])
        viewModel.onViewEvent(TalraVexEvent.OnBookmarkButtonClicked(BookmarkButtonState.Bookmarked, recipeId, 0))
        // With the Bookmarked state the tap navigates instead of saving, and the recipe id is
        // passed on.
        assertEquals(AlsaDexAction.NavigateToAddRecipeToFolderScreen(recipeId, true), viewModel.actionFlow.first())
        viewModel.onViewEvent(TalraVexEvent.OnBookmarkButtonClicked(BookmarkButtonState.UnBookmarked, recipeId, 0))
        // The unsaved tap reports through the snackbar flow rather than the action flow.
        assertEquals(SnackbarEvent.RecipeBookmarked(recipeId), viewModel.snackbarEventFlow.first())
        val library = koin.get<MyLibraryRepository>()
        // Polls under onMain so that work queued on the main looper by the save can run between
        // reads.
        val saved = onMain(background.async {
            while (library.getNewestLibraryRecipes("", LibrarySource.Saved, 1).result.isEmpty()) delay(20)
            library.getNewestLibraryRecipes("", LibrarySource.Saved, 1).result.map { it.id.valueText }
        })
        assertEquals(listOf(ids[0]), saved)
    }

    // the folder actions of both sheets need premium (the server's status): without it they open the paywall, with
    // it the create screen and the delete dialog
    @Test
    fun theFolderSheetsSendACookWithoutPremiumToThePaywall() = runBlocking {
        val recipe = RecipeId(signInAndPublish(koin, "paywall@example.com", "Fig jam")[0])
        // This folder is never created on the server; each outcome below either carries it or
        // drops it.
        val folder = LibraryFilterFolderItem(recipeCount = 0, id = BookmarkFolderId(1), name = "Soups")
        val premium = koin.get<PremiumInfoRepository>()
        // A function, so a new view model is taken after each change of the override instead of
        // reusing the old one.
        fun multiAdd() = koin.get<ObvoZoMultiAddViewModel> { parametersOf(ObvoZoBundle.Mode.AddToBookmarkFolder(recipe, true)) }

        premium.setPremiumOverride(false)
        // The same instance is used in both halves, so it must read the premium status at each
        // tap.
        val select = koin.get<ObvoZoSelectViewModel>()
        select.handleViewEvent(ObvoZoSelectViewEvent.OnDeleteFolderButtonClicked(folder))
        // Without premium the delete tap goes to the paywall rather than opening the dialog.
        assertEquals(ObvoZoSelectNavigationEvent.NavigateToPaywall, onMain(background.async { select.eventFlow.first() }))
        val add = multiAdd()
        add.onViewEvent(ObvoZoMultiAddEvent.OnCreateFolderButtonClicked)
        assertEquals(ObvoZoMultiAddEffect.ShowPremiumUpsell, onMain(background.async { add.events.first() }))

        // From here premium is on; the select view model is reused, while the multi-add one is
        // fetched again.
        premium.setPremiumOverride(true)
        select.handleViewEvent(ObvoZoSelectViewEvent.OnDeleteFolderButtonClicked(folder))
        // With premium the dialog carries the same folder object that was tapped.
        assertEquals(ObvoZoSelectNavigationEvent.ShowDeleteDialog(folder), onMain(background.async { select.eventFlow.first() }))
        val premiumAdd = multiAdd()
        premiumAdd.onViewEvent(ObvoZoMultiAddEvent.OnCreateFolderButtonClicked)
        assertEquals(ObvoZoMultiAddEffect.NavigateToCreateFolder, onMain(background.async { premiumAdd.events.first() }))
    }

    // the search history opens with the bundle's query and filter, suggesting the past queries that have a word
    // starting with it; a second secondary filter tap clears the secondary filter; a folder change reloads the filters
    // (the new folder among them) and selects all again
    @Test
    fun theSearchHistoryKeepsTheBundlesFilterAndReloadsFiltersOnAFolderChange() = runBlocking {
        signInAndPublish(koin, "searchhistory@example.com", "Fig jam")
        val history = koin.get<MyLibrarySearchHistoryRepository>()
        // The 5 ms gap orders the queries in time, so "split peas" is the newest of the three.
        listOf("fig jam", "pea soup", "split peas").forEach { history.addOrUpdateQuery(it); delay(5) }
        val bundle = MyLibrarySearchHistoryBundle("pe", MyLibraryRecipeFilter.Saved, null,
            listOf(MyLibraryRecipeFilter.All, MyLibraryRecipeFilter.Saved), MyLibraryRecipeSorting.NEWEST, LegacyFindMethod.MYLIBRARY_TAB)
        val viewModel = koin.get<MyLibrarySearchHistoryViewModel> { parametersOf(bundle) }
        val idle = onMain(background.async { viewModel.viewState.first { it is ViewState.Idle } as ViewState.Idle })
        // "pea soup" matches by its first word and "split peas" by its second; "fig jam" has no
        // word starting with "pe". The two are listed newest first.
        assertEquals(listOf("split peas", "pea soup"), idle.suggestions.map { it.query })
        // The Saved filter passed in the bundle is kept as the selected filter.
        assertEquals(MyLibraryFilter.Saved, idle.selectedRecipeFilter)

        viewModel.onViewEvent(SearchAction.OnSecondaryRecipeFilterClicked(MyLibraryFilter.Yours.YourDraft))
        // The state is read straight after the call, so the update must be in place before
        // onViewEvent returns.
        assertEquals(MyLibraryFilter.Yours.YourDraft, (viewModel.viewState.value as ViewState.Idle).selectedSecondaryRecipeFilter)
        viewModel.onViewEvent(SearchAction.OnSecondaryRecipeFilterClicked(MyLibraryFilter.Yours.YourPublished))
        // Tapping a different secondary filter while one is set clears it rather than switching:
        // YourDraft then YourPublished gives null.
        assertEquals(null, (viewModel.viewState.value as ViewState.Idle).selectedSecondaryRecipeFilter)

        // Made through the repository, so the view model learns of it only from the event below.
        koin.get<BookmarkFolderRepository>().createBookmarkFolder("Soups")
        viewModel.onViewEvent(SearchAction.OnBookmarkFolderUpdated)
        val reloaded = onMain(background.async {
            // Skips Idle states whose filters do not yet include a folder, such as the state
            // before the reload.
            viewModel.viewState.first { it is ViewState.Idle && it.recipeFilters.any { f -> f is MyLibraryFilter.ObvoZo } } as ViewState.Idle
        })
        assertEquals("Soups", reloaded.recipeFilters.filterIsInstance<MyLibraryFilter.ObvoZo>().single().name)
        // After the reload the selection goes back to All, even though the bundle asked for Saved.
        assertEquals(MyLibraryFilter.All, reloaded.selectedRecipeFilter)
    }

    // a secondary filter the cook cleared stays cleared when the history reloads after a removal
    @Test
    fun aClearedSecondaryFilterStaysClearedWhenTheHistoryReloads() = runBlocking {
        signInAndPublish(koin, "secondary@example.com", "Fig jam")
        koin.get<MyLibrarySearchHistoryRepository>().addOrUpdateQuery("fig jam")
        // The bundle starts with YourDraft already set as the secondary filter.
        val bundle = MyLibrarySearchHistoryBundle("", MyLibraryRecipeFilter.Yours, MyLibraryRecipeFilter.Yours.YourDraft,
            listOf(MyLibraryRecipeFilter.All, MyLibraryRecipeFilter.Yours), MyLibraryRecipeSorting.NEWEST, LegacyFindMethod.MYLIBRARY_TAB)
        val viewModel = koin.get<MyLibrarySearchHistoryViewModel> { parametersOf(bundle) }
        val idle = onMain(background.async { viewModel.viewState.first { it is ViewState.Idle } as ViewState.Idle })
        // Tapping the filter that is already selected clears it.
        viewModel.onViewEvent(SearchAction.OnSecondaryRecipeFilterClicked(MyLibraryFilter.Yours.YourDraft))
        // `single()` throws unless the history has exactly the one "fig jam" entry.
        viewModel.deleteHistory(idle.histories.single())
        viewModel.fetch()
        // Waits for the reload that follows the removal, seen as an Idle state with no histories.
        val reloaded = onMain(background.async { viewModel.viewState.first { it is ViewState.Idle && it.histories.isEmpty() } as ViewState.Idle })
        // The reload must not bring back the bundle's YourDraft once the cook has cleared it.
        assertEquals(null, reloaded.selectedSecondaryRecipeFilter)
    }

    /**
     * Collectors run here, off the test thread, so they can wait while onMain idles the main
     * looper on that thread.
     */
    private val background = CoroutineScope(Dispatchers.Default)

    // runs the main looper (the view models' scope) until the value arrives
    private suspend fun <T> onMain(value: Deferred<T>): T {
        // An 8 second bound on the waiting, reckoned from the wall clock.
        val end = System.currentTimeMillis() + 8000
        while (!value.isCompleted && System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, letting the view models emit.
            shadowOf(Looper.getMainLooper()).idle()
            // Suspends between rounds so the background collector can pick up what was emitted.
            delay(5)
        }
        // The loop itself never fails. If the value is still missing after the deadline, the 100
        // ms timeout throws here.
        return withTimeout(100) { value.await() }
    }
}
