/*
 * Runs the search-related screens end to end under Robolectric and checks what they show and where
 * they navigate. Each test seeds data first, either in standIn.store or in a repository taken from
 * koin. It then opens one destination through NavWrapperActivity.createIntent and adds the built
 * controller to screens. idleUntil pumps the main looper until the expected view state appears.
 * Where a test must see a screen while the server is still answering, standIn.onRequest holds the
 * matching request on a Semaphore until the test releases a permit. Navigation is checked through
 * the NavHostFragment's navController, by its current destination id and the arguments of its
 * current back-stack entry.
 */
package search

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import bookmark.BookmarkRepository
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.search.tab.quaravio.QuaraVioFragment
import library.LibraryPartTest
import translatedrecipes.SearchParentArgs
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.recipe.RecipeViewBundle
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.errorview.ErrorStateView
import androidx.core.os.bundleOf
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import apistub.ingredientNames
import com.torvera.android.entity.ingredient.IngredientId
import ingredientdetail.IngredientDetailArgs
import ingredientdetail.IngredientDetailViewModel
import com.torvera.android.ingredients.ingredientdetail.IngredientDetailFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ingredient.list.IngredientListItem
import app.bookmark.BookmarkRecipeEvent
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import org.koin.core.parameter.parametersOf
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.openapi.data.TipDTO
import app.search6.SearchSuggestionsRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import navids.Ids
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest

/** The search screens, opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class SearchScreensTest : StandInTest() {
    // the search history screen lists the kept queries, newest first, and deletes one once it is confirmed; the sync
    // with the server that the screen starts (its first one sends the kept queries) answers late, after the delete, and
    // its older list does not bring the deleted query back; a kept query runs again, and back on the history "Delete all"
    // empties it
    @Test
    fun historyScreenListsTheKeptQueriesAndDeletesOne() = runBlocking {
        // These queries are kept locally before the screen opens, so the screen's first sync has
        // them to send.
        val suggestions: SearchSuggestionsRepository = koin.get()
        // The pause keeps the two additions apart in time, so newest first gives curry before
        // soup, as asserted below.
        listOf("soup", "curry").forEach { suggestions.addOrUpdateQuery(it); Thread.sleep(2) }
        // each sync's reply waits until the test lets it go
        val replies = Semaphore(0)
        // The hook runs on the serving thread for each request and blocks only GET search_history
        // until a permit is released. The wait ends on its own after 10 seconds, so a forgotten
        // permit delays the reply but does not hang it. Other requests pass straight through.
        standIn.onRequest = { method, path -> if (method == "GET" && path == listOf("search_history")) replies.tryAcquire(10, TimeUnit.SECONDS) }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHistory, Bundle()
        )
        // setup() takes the activity through create, start and resume, so the history fragment is
        // attached and its first load has started.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView)
        // Only attached children are read, so this lists the rows laid out on screen and not the
        // adapter's full contents.
        fun shown() = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.subtitleText).text.toString()
        }
        // Waiting for the row count before comparing keeps a half-bound list from failing the
        // exact-order assertion.
        idleUntil { shown().size == 2 }
        // The queries are kept in lowercase ("curry", "soup") but are shown capitalised.
        assertEquals(listOf("Curry", "Soup"), shown())

        // Row 0 is the newest query, curry. Clicking its image asks for a delete confirmation.
        list.getChildAt(0).findViewById<View>(R.id.cardItemImage).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling here lets the confirmed delete run before any sync reply is let through, so the
        // late reply really arrives after the delete.
        shadowOf(Looper.getMainLooper()).idle()
        replies.release() // the first sync answers after the delete
        // The late sync's list still holds curry, so this wait checks that the delete survives the
        // older reply.
        idleUntil { shown() == listOf("Soup") }
        assertEquals(listOf("Soup"), shown())
        // The hook is cleared before the permits are handed out, so no later request is held.
        standIn.onRequest = null
        // Two more permits free any sync still blocked on the semaphore, so no serving thread
        // waits out its 10 seconds.
        replies.release(2)

        // a kept query runs again: the search tab's graph opens on its results for it
        list.getChildAt(0).performClick()
        // The activity hosts its graph in this NavHostFragment. Navigation state is read from its
        // navController.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The click on the remaining row (soup) should switch the graph to the results
        // destination.
        idleUntil { host.navController.currentDestination?.id == Ids.searchResults }
        // The argument holds the kept lowercase "soup", not the capitalised text shown in the row.
        assertEquals("soup", host.navController.currentBackStackEntry?.arguments?.getParcelable<SearchQueryParams>("queryParams")?.query)

        // back from the results, "Delete all" confirmed: the history's new view shows it emptied
        activity.onBackPressedDispatcher.onBackPressed()
        // Back should pop the results and return to the history destination, whose new view is
        // used from here on.
        idleUntil { host.navController.currentDestination?.id == Destinations.searchHistory }
        // getLatestDialog still returns the earlier delete confirmation, so it is kept to tell the
        // "Delete all" dialog apart from it.
        val asked = ShadowDialog.getLatestDialog()
        // The toolbar's delete item is "Delete all". It acts on the whole history, not on one row.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        // An identity check is used because the old dialog object stays the latest until the new
        // one is shown.
        idleUntil { ShadowDialog.getLatestDialog() !== asked }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val empty = activity.findViewById<ErrorStateView>(R.id.emptyErrorView)
        // The empty view only becomes visible once the cleared history has been loaded again.
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals("No searches yet", empty.headlineText)
    }

    // the server's history shown, "Delete all" confirmed: the spinner shows while the server clears it, then the
    // empty view
    @Test
    fun historyScreenShowsItsEmptyViewOnceCleared() = runBlocking {
        // signInNewCook returns the signed-in user. The query is stored on the server side under
        // that user, with the store's current time.
        standIn.store.searchHistory(signInNewCook())["soup"] = standIn.store.now()
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHistory, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // A single row here shows that the screen loaded the server's history before the delete is
        // started.
        idleUntil { activity.findViewById<RecyclerView>(R.id.searchHistoryRecyclerView).childCount == 1 }
        val cleared = Semaphore(0)
        // From here on, only DELETE search_history is held, so the screen can be checked while the
        // clear is still pending.
        standIn.onRequest = { method, path -> if (method == "DELETE" && path == listOf("search_history")) cleared.tryAcquire(10, TimeUnit.SECONDS) }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // hasQueuedThreads turns true only once the DELETE is blocked in tryAcquire, which proves
        // the request is in flight.
        idleUntil { cleared.hasQueuedThreads() }
        // Idling here renders the loading state that the pending delete has set.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingProgressView).visibility)
        // The permit lets the held DELETE answer. Clearing the hook afterwards keeps the reload
        // that follows from being held.
        cleared.release()
        standIn.onRequest = null
        val empty = activity.findViewById<ErrorStateView>(R.id.emptyErrorView)
        // The empty view replaces the spinner once the clear has been answered.
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals("No searches yet", empty.headlineText)
    }

    // feedback on the results is sent with the results' query, once something is typed
    @Test
    fun feedbackScreenSendsWhatIsTyped() = runBlocking {
        // The first value is the query that the sent feedback is prefixed with (see the assertion
        // below). The other values are only passed through.
        val metadata = SearchResultsMetadata("soup", "30", "1", "recent")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchFeedback, bundleOf("searchResultsMetadata" to metadata)
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The send button is looked up again each pass, because the screen's view may not exist
        // yet right after setup.
        idleUntil { activity.findViewById<View>(R.id.sendButton) != null }
        val send = activity.findViewById<View>(R.id.sendButton)
        // Send starts disabled while the input is empty.
        assertEquals(false, send.isEnabled)
        assertEquals(true, activity.findViewById<TextView>(R.id.feedbackTitleTextView).text.contains("contact us"))

        // Setting the text alone is enough: the button follows the input's text, not a submit
        // action.
        activity.findViewById<EditText>(R.id.feedbackInput).setText("too few vegan recipes")
        idleUntil { send.isEnabled }
        send.performClick()
        // The screen sends in the background, so the wait is on the store's record rather than on
        // the UI.
        idleUntil { standIn.store.searchFeedbacks.isNotEmpty() }
        // The store records each feedback as "query: text".
        assertEquals(listOf("soup: too few vegan recipes"), standIn.store.searchFeedbacks)
    }

    // the seasonal ingredients list shows the ingredients of the stand-in's published recipes with a photo
    @Test
    fun seasonalIngredientsListShowsTheIngredientsInSeason() = runBlocking {
        // The recipe has an image, one ingredient and a publish time, so it can be listed.
        val id = standIn.store.newId()
        standIn.store.recipes[id] = StandInStore.Recipe(id, 1, standIn.store.now()).apply {
            title = "Pumpkin soup"
            image = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "img$id", java.net.URI("http://localhost/img$id"), null)
            ingredients = listOf(IngredientDTO(IngredientDTO.Type.INGREDIENT, 1, "Pumpkin", "1", "1 Pumpkin", emptyList(), false, emptyList(), "Pumpkin", null))
            // Setting publishedAt to createdAt marks the recipe published at the moment it was
            // made.
            publishedAt = createdAt
        }
        // The list destination takes a findMethod argument, given here as DEEPLINK.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.ingredientsList,
            bundleOf("findMethod" to LegacyFindMethod.DEEPLINK)
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The safe call covers passes where the list has not been inflated yet.
        idleUntil { activity.findViewById<RecyclerView>(R.id.ingredientsListRecyclerView)?.childCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.ingredientsListRecyclerView)
        // The ingredient is stored as "Pumpkin" but labelled in lowercase.
        assertEquals("pumpkin", list.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())
    }

    // an ingredient's page (as its deep link opens it) shows its name and season, its recipes, how to cook it (a
    // search of the stand-in's recipes) and the other ingredients in season, one of which opens its own page
    @Test
    fun ingredientPageShowsItsRecipesAndOpensAnotherIngredient() = runBlocking {
        // publish stores one published recipe with an image and the given ingredient names, each
        // amount "1".
        fun publish(title: String, vararg names: String) {
            val id = standIn.store.newId()
            standIn.store.recipes[id] = StandInStore.Recipe(id, 1, standIn.store.now()).apply {
                this.title = title
                image = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "img$id", java.net.URI("http://localhost/img$id"), null)
                ingredients = names.map { IngredientDTO(IngredientDTO.Type.INGREDIENT, 1, it, "1", "1 $it", emptyList(), false, emptyList(), it, null) }
                publishedAt = createdAt
            }
        }
        // Kale appears in both recipes and leek only in the soup, so leek is the other ingredient
        // the kale page can offer.
        publish("Kale soup", "Kale", "Leek")
        publish("Kale chips", "Kale")
        // An ingredient's id is its position in this list plus one. For example, names [kale,
        // leek] give kale id 1 and leek id 2. A name missing from the list would give id 0.
        val names = standIn.store.ingredientNames()
        val args = IngredientDetailArgs(IngredientId(names.indexOf("kale") + 1L), LegacyFindMethod.DEEPLINK)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.ingredientDetail, args.toBundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // texts walks the view tree depth first and collects the text of every TextView under the
        // given view.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The how-to-cook section may still be null here, which is why the wait below uses a safe
        // call.
        val cooking = activity.findViewById<View>(R.id.ingredientDetailHowToCookSection)
        // The wait covers both the recipe list (Kale chips present) and the how-to-cook list being
        // shown, since they load separately.
        idleUntil { "Kale chips" in texts(activity.window.decorView) && cooking?.findViewById<View>(R.id.itemsRecyclerView)?.isShown == true }
        val shown = texts(activity.window.decorView)
        assertEquals("kale", activity.findViewById<TextView>(R.id.ingredientDetailTitleTextView).text.toString())
        // The collected texts are the failure message, so a miss shows everything that was on
        // screen.
        assertEquals(shown.toString(), true, "Kale soup" in shown && "How to cook kale" in shown && "soup" in shown)

        // sectionRecyclerView holds the other ingredients in season. Leek is its first row.
        val others = activity.findViewById<RecyclerView>(R.id.sectionRecyclerView)
        assertEquals("leek", others.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())
        others.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Leek opens the same destination id, so the wait checks the new entry's ingredient id
        // rather than the destination.
        idleUntil { host.navController.currentBackStackEntry?.arguments?.let { IngredientDetailArgs.fromBundle(it).ingredientId.value } == names.indexOf("leek") + 1L }
        assertEquals(Destinations.ingredientDetail, host.navController.currentDestination!!.id)
        // The title changes only once the leek page's own data has loaded.
        idleUntil { activity.findViewById<TextView>(R.id.ingredientDetailTitleTextView)?.text?.toString() == "leek" }
    }

    // a recipe saved from an ingredient's page is bookmarked on the server, and the page's grid marks it saved
    @Test
    fun aRecipeSavedFromTheIngredientPageIsBookmarked() = runBlocking {
        // Only the first returned id is kept. It is a String: the store is keyed by its Int value,
        // while RecipeId takes the text.
        val (id) = LibraryPartTest.signInAndPublish(koin, "fig.cook@example.com", "Fig tart")
        // getValue throws if the recipe is missing from the store. The image and ingredient are
        // added so the recipe appears on the fig page.
        standIn.store.recipes.getValue(id.toInt()).apply {
            image = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "img$id", java.net.URI("http://localhost/img$id"), null)
            ingredients = listOf(IngredientDTO(IngredientDTO.Type.INGREDIENT, 1, "Fig", "1", "1 Fig", emptyList(), false, emptyList(), "Fig", null))
        }
        // A second account is signed in. It is the one whose bookmark is checked below, so the
        // save is not on the author's own account.
        LibraryPartTest.signInAndPublish(koin, "fig.saver@example.com")
        // The current user is fetched for the new account before the view model is created and
        // reads it.
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        val args = IngredientDetailArgs(IngredientId(standIn.store.ingredientNames().indexOf("fig") + 1L), LegacyFindMethod.DEEPLINK)
        // The view model comes from koin with the page's arguments, with no screen open, so its
        // state is read directly.
        val viewModel: IngredientDetailViewModel = koin.get { parametersOf(args) }
        // saved reads the first list item's bookmark flag. It is null while the list is empty or
        // the first item is not a recipe.
        fun saved() = (viewModel.ingredientRecipesState.value?.first() as? IngredientListItem.RecipeItem)?.ingredientRecipe?.isBookmarked
        idleUntil { saved() != null }
        assertEquals(false, saved())

        // The event carries the recipe's current state, UnBookmarked, which makes this a save.
        viewModel.handle(BookmarkRecipeEvent.OnBookmarkRecipe(RecipeId(id), BookmarkButtonState.UnBookmarked, null))
        val saver = standIn.store.users.values.single { it.email == "fig.saver@example.com" }
        // The wait needs both the UI state flip and the server record, since they change at
        // different times.
        idleUntil { saved() == true && standIn.store.bookmarkedIds(saver).isNotEmpty() }
        assertEquals(listOf(id.toInt()), standIn.store.bookmarkedIds(saver))
        assertEquals(true, saved())
    }

    // a guest's save on an ingredient's page opens the login wall
    @Test
    fun aGuestsSaveOnTheIngredientPageOpensTheLoginWall() = runBlocking {
        // Nothing is seeded and nobody is signed in, so the save is made as a guest.
        val args = IngredientDetailArgs(IngredientId(1L), LegacyFindMethod.DEEPLINK)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.ingredientDetail, args.toBundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // single fails unless exactly one IngredientDetailFragment is attached to the host.
        val page = host.childFragmentManager.fragments.single { it is IngredientDetailFragment }
        // getViewModel on the fragment returns the view model held for that fragment, so the event
        // reaches the page's own instance.
        page.getViewModel<IngredientDetailViewModel> { parametersOf(args) }
            .handle(BookmarkRecipeEvent.OnBookmarkRecipe(RecipeId("1"), BookmarkButtonState.UnBookmarked, null))
        // A guest's save leads the graph to the solsaNia destination.
        idleUntil { host.navController.currentDestination?.id == Destinations.solsaNia }
        assertEquals(Destinations.solsaNia, host.navController.currentDestination!!.id)
    }

    // the user search lists the stand-in's cooks that match what was typed, and searches again as the query changes
    @Test
    fun userSearchListsTheCooksMatchingTheQuery() = runBlocking {
        // Two users are added straight into the store. Only their display names matter for the
        // search.
        listOf("Anna Baker", "Bob Cook").forEach { name ->
            StandInStore.User(standIn.store.newId(), name, null, standIn.store.now())
                .also { it.name = name; standIn.store.users[it.id] = it }
        }
        // The screen opens with "anna" already as its query.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchUsers, bundleOf("query" to "anna")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.userListView)
        fun shown() = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.secondaryText).text.toString()
        }
        // "anna" finds "Anna Baker", so the match ignores letter case.
        idleUntil { shown().isNotEmpty() }
        assertEquals(listOf("Anna Baker"), shown())

        // Changing the text alone starts the new search, with no submit.
        activity.findViewById<EditText>(R.id.query_edittext).setText("bob")
        idleUntil { shown() == listOf("Bob Cook") }
        assertEquals(listOf("Bob Cook"), shown())
    }

    // with no cook matching the query, the screen offers the suggested cooks (cooks with published recipes) instead
    @Test
    fun userSearchWithoutMatchesOffersSuggestedCooks() = runBlocking {
        // The cook needs a published recipe (below) to count as suggested.
        val cook = StandInStore.User(standIn.store.newId(), "Carla Stew", null, standIn.store.now())
            .also { it.name = "Carla Stew"; standIn.store.users[it.id] = it }
        val id = standIn.store.newId()
        standIn.store.recipes[id] = StandInStore.Recipe(id, cook.id, standIn.store.now()).apply {
            title = "Stew"
            publishedAt = createdAt
        }
        // "nobody" matches no user, which is what sends the screen to its suggestions.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchUsers, bundleOf("query" to "nobody")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // itemList is the suggestions list. It is separate from userListView, the match list.
        val suggestions = activity.findViewById<RecyclerView>(R.id.itemList)
        idleUntil { suggestions.childCount > 0 }
        assertEquals(true, activity.findViewById<View>(R.id.emptyViewSuggestions).isShown)
        val suggested = (0 until suggestions.childCount).map { suggestions.getChildAt(it).findViewById<TextView>(R.id.secondaryText).text.toString() }
        assertEquals(true, "Carla Stew" in suggested)
        // An empty match list has an item count of 0. A missing adapter would give null and fail
        // this check.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.userListView).adapter?.itemCount)
    }

    // the filters count the stand-in's recipes for the query, an included ingredient narrows the count, and
    // "show results" hands the filters back
    @Test
    fun filtersNarrowTheCountAndHandBackTheIncludedIngredient() = runBlocking {
        // Both titles contain "broth". Each recipe has one ingredient, whose id is the recipe's
        // id.
        listOf("Egg broth" to "Egg", "Leek broth" to "Leek").forEach { (title, ingredient) ->
            val id = standIn.store.newId()
            standIn.store.recipes[id] = StandInStore.Recipe(id, 1, standIn.store.now()).apply {
                this.title = title
                ingredients = listOf(IngredientDTO(IngredientDTO.Type.INGREDIENT, id.toLong(), ingredient, "1", "1 $ingredient", emptyList(), false, emptyList(), ingredient, null))
                publishedAt = createdAt
            }
        }
        // The count argument starts at 0, so "Show 2 recipes" can only come from the screen's own
        // count request.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchFilters,
            bundleOf("query" to "broth", "searchFilters" to SearchFilters(), "totalRecipesCount" to 0)
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }
        val activity = screen.get()
        val apply = activity.findViewById<TextView>(R.id.applyButton)
        idleUntil { apply.text.toString() == "Show 2 recipes" }
        assertEquals("Show 2 recipes", apply.text.toString())

        val with = activity.findViewById<EditText>(R.id.withIngredientsEditText)
        with.setText("egg")
        // The editor action commits the typed text as an included ingredient, which starts a new
        // count.
        with.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT)
        // One matching recipe switches the label to the singular "recipe".
        idleUntil { apply.text.toString() == "Show 1 recipe" }
        assertEquals("Show 1 recipe", apply.text.toString())

        apply.performClick()
        // The apply button finishes the activity with a result rather than navigating.
        idleUntil { activity.isFinishing }
        // The result holds the filters under "Arguments.SearchFiltersKey", with the ingredient as
        // typed.
        val filters = shadowOf(activity).resultIntent.getParcelableExtra<SearchFilters>("Arguments.SearchFiltersKey")
        assertEquals(listOf("egg"), filters?.withIngredients)
    }

    // your searched recipes for a query: the saved tab lists your saved recipes that match it, the authored tab
    // your own, and a saved recipe opens the recipe view
    @Test
    fun yourSearchedRecipesListTheSavedAndAuthoredRecipesOfTheQuery() = runBlocking<Unit> {
        // The same account publishes both recipes, so each one is both authored and saved after
        // the bookmarks below.
        val ids = LibraryPartTest.signInAndPublish(koin, "own@example.com", "Plum dumplings", "Pea soup")
        ids.forEach { koin.get<BookmarkRepository>().bookmarkRecipe(it) }
        // The cache is refreshed after the bookmarks, before the screen opens and reads it.
        koin.get<CurrentUserRepository>().refreshCache()
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.yourSearchedRecipeDetails,
            bundleOf("queryParams" to SearchQueryParams(query = "plum", findMethod = FindMethod.RECIPE_SEARCH), "isPopularitySearch" to false)
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // A ViewPager2 FragmentStateAdapter tags its pages "f" plus the item id, which by default
        // is the position. This returns a page's list, or null until the page exists.
        fun tab(position: Int) = host.childFragmentManager.fragments.filterIsInstance<QuaraVioFragment>().firstOrNull()
            ?.childFragmentManager?.findFragmentByTag("f$position")?.view?.findViewById<RecyclerView>(R.id.yourRecipesRecyclerView)
        fun titles(list: RecyclerView?) = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() } }
        // Only "Plum dumplings" matches "plum". Tab 0 is the saved list and tab 2 the authored
        // one.
        idleUntil { titles(tab(0)) == listOf("Plum dumplings") && titles(tab(2)) == listOf("Plum dumplings") }
        assertEquals(listOf("Plum dumplings"), titles(tab(0)))
        assertEquals(listOf("Plum dumplings"), titles(tab(2)))

        // The click goes on contentLayout inside the row. That is the view that opens the recipe.
        tab(0)!!.getChildAt(0).findViewById<View>(R.id.contentLayout).performClick()
        idleUntil { host.navController.currentDestination?.id == Destinations.recipeView }
        assertEquals(Destinations.recipeView, host.navController.currentDestination?.id)
        val opened = host.navController.currentBackStackEntry?.arguments?.getParcelable<RecipeViewBundle>("recipeViewBundle")
        // ids[0] is "Plum dumplings", the only row shown.
        assertEquals(ids[0], opened?.recipeId?.valueText)
        // The recipe view is popped at the end, so the graph finishes back on the searched
        // recipes.
        host.navController.popBackStack()
    }

    // the tips search lists the published tips whose title holds the query, searches again as the query changes,
    // and a tip opens the tip's page
    @Test
    fun tipsSearchListsTheTipsMatchingTheQuery() = runBlocking<Unit> {
        // The cook is stored first so that each tip can carry his user DTO as its author.
        val cook = StandInStore.User(standIn.store.newId(), "Dora Knife", null, standIn.store.now())
            .also { it.name = "Dora Knife"; standIn.store.users[it.id] = it }
        listOf("Sharp knife skills", "Soft bread", "Knife care").forEach { title ->
            val id = standIn.store.newId()
            val now = standIn.store.now()
            // The same time fills all three time fields, so the tips differ only by title.
            standIn.store.tips[id] = TipDTO(TipDTO.Type.TIP, id, title, now, now, now, null, null, null, emptyList(), standIn.store.userDto(cook))
        }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchTips, bundleOf("query" to "knife")
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.searchTipsRecyclerView)
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.searchTipTitle).text.toString() }
        // Two titles contain "knife" in some letter case: "Sharp knife skills" and "Knife care".
        idleUntil { shown().size == 2 }
        // A set is compared, because the order of the two tips is not asserted.
        assertEquals(setOf("Sharp knife skills", "Knife care"), shown().toSet())
        assertEquals("Dora Knife", list.getChildAt(0).findViewById<TextView>(R.id.searchTipAuthor).text.toString())

        activity.findViewById<EditText>(R.id.searchEditText).setText("bread")
        // Typing a new query alone replaces the list, as in the user search.
        idleUntil { shown() == listOf("Soft bread") }
        assertEquals(listOf("Soft bread"), shown())

        list.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // This is checked with no wait, so the tap's navigation must have happened by the time
        // performClick returns.
        assertEquals(Destinations.tipsView, host.navController.currentDestination?.id)
        host.navController.popBackStack()
    }

    // the latest translated recipes list the published recipes that match the query they open with; a tap opens
    // the recipe, and the search bar goes to the results for what it holds
    @Test
    fun latestTranslatedRecipesListTheRecipesOfTheQuery() = runBlocking<Unit> {
        // Two of the three titles contain "borscht". ids follows the order of the titles.
        val ids = LibraryPartTest.signInAndPublish(koin, "kyiv.cook@example.com", "Borscht with beans", "Syrniki", "Green borscht")
        val params = SearchQueryParams(query = "borscht", findMethod = FindMethod.SEARCH_TAB)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.latestUkrainianRecipes, SearchParentArgs(params).toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.translatedRecipeTitle).text.toString() }
        // The screen's list shows only the two recipes that match.
        idleUntil { shown().size == 2 }
        assertEquals(setOf("Borscht with beans", "Green borscht"), shown().toSet())
        // The search bar starts with the query the screen was opened with.
        assertEquals("borscht", activity.findViewById<EditText>(R.id.searchInput).text.toString())

        // The row is looked up by title, because the order of the list is not asserted.
        list.getChildAt(shown().indexOf("Green borscht")).performClick()
        idleUntil { host.navController.currentDestination?.id == Destinations.recipeView }
        val opened = host.navController.currentBackStackEntry?.arguments?.getParcelable<RecipeViewBundle>("recipeViewBundle")
        // ids[2] is "Green borscht", the recipe that was tapped.
        assertEquals(ids[2], opened?.recipeId?.valueText)
        host.navController.popBackStack()
        // The list screen must be current again before its search bar is used.
        idleUntil { host.navController.currentDestination?.id == Destinations.latestUkrainianRecipes }

        // Focus alone is enough to open the results. Nothing is typed.
        activity.findViewById<EditText>(R.id.searchInput).requestFocus()
        idleUntil { host.navController.currentDestination?.id == Destinations.searchResults }
        // The results take the search bar's current text, the query the screen opened with.
        assertEquals("borscht", host.navController.currentBackStackEntry?.arguments?.getParcelable<SearchQueryParams>("queryParams")?.query)
        host.navController.popBackStack()
    }

    // runs the main looper (view models' scope, layout) until the condition holds
    private suspend fun idleUntil(condition: () -> Boolean) {
        // The deadline is 8 seconds. On timeout the loop just ends, and the assertion that follows
        // reports the failure.
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            // Each pass advances the paused main looper 20 ms and runs the tasks that become due,
            // including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // The short delay gives other threads real time, such as the one serving requests,
            // between looper passes.
            delay(5)
        }
    }
}
