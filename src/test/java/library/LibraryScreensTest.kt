package library

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import apistub.StoredRecipeCollection
import apistub.recipeCollections
import com.torvera.android.recipe.pager.RecipeCollectionViewPagerArgs
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import com.torvera.android.entity.yourcollectionlist.TalraVexListType
import com.torvera.android.entity.obvozo.ObvoZoBundle
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.preferences.PreferencesStore
import app.recipe.edit.RecipeRepository
import app.search6.RecentlyViewedRecipesRepository
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.plan.repository.MealPlanHintRepository
import androidx.compose.ui.test.hasSetTextAction
import bookmark.BookmarkRepository
import app.bookmark.BookmarkRecipeUseCase
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import puree.PureeKmpHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The library's screens as the program opens them from home, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class LibraryScreensTest : StandInTest() {
    // the main looper is run after the Compose rule's teardown too: a screen still animating then would otherwise leave
    // Compose's main dispatcher stuck for later test classes
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    // signs in a registered cook with published recipes and opens home as the launcher does
    private fun openHome(email: String, vararg titles: String, premium: Boolean = false): Pair<HomeActivity, List<String>> {
        val ids = LibraryPartTest.signInAndPublish(koin, email, *titles)
        // the server tells premium with the user whenever the app fetches it
        if (premium) standIn.store.setPremium(standIn.store.users.values.first { it.email == email }.id, true)
        val user = koin.get<PreferencesStore>().userPreference.get()
        koin.get<CurrentUserRepository>().cacheUser(user.copy(registered = true, isPremium = premium))
        // a returning cook: a new one's home opens the meal-plan tutorial once the startup modals answer, which under
        // load is after the test opened its screen, and the dialog then lands on top of it
        koin.get<MealPlanHintRepository>().dismissHint()
        val gateway = Robolectric.buildActivity(
            GatewayActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), GatewayActivity::class.java)
        ).setup().also { screens += it }
        val deadline = System.currentTimeMillis() + 10_000
        var home: Intent? = null
        while (home == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            home = shadowOf(gateway.get()).nextStartedActivity
        }
        return Robolectric.buildActivity(HomeActivity::class.java, home!!).setup().also { screens += it }.get() to ids
    }

    private fun HomeActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController

    private fun waitForText(text: String, timeoutMillis: Long = 8_000) =
        compose.waitUntil(timeoutMillis) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // the drawer's recently viewed item lists the recipes opened, newest first; clearing the history empties the list
    // on the server too
    @Test
    fun recentlyViewedListsTheRecipesOpenedAndClearsThem() {
        val (activity, ids) = openHome("recent@example.com", "Fig jam", "Rye bread")
        val recent = koin.get<RecentlyViewedRecipesRepository>()
        runBlocking { ids.forEach { koin.get<RecipeRepository>().recordRecipeVisit(it, "recipe_view"); delay(5) } }

        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        waitForText("Activity")
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Activity")))
            .performScrollToNode(hasText("Recently viewed recipes"))
        compose.onNodeWithText("Recently viewed recipes").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.recentlyViewedRecipesFragment, activity.navController().currentDestination!!.id)
        waitForText("Rye bread")
        compose.onNodeWithText("Fig jam").assertExists()

        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Clear all").performClick()
        compose.waitUntil(8_000) {
            ShadowLooper.idleMainLooper()
            runBlocking { recent.getYourRecentlyVisitedRecipes(1).result.isEmpty() }
        }
        waitForText("No recently viewed recipes")
    }

    // a recipe bookmarked on the server shows in the library tab that the bottom navigation opens; one saved on
    // another screen while the tab is open is new to its collections, so the tab loads them again and shows it
    @Test
    fun aRecipeSavedElsewhereJoinsTheOpenLibraryTab() {
        val (activity, ids) = openHome("join@example.com", "Fig jam", "Leek pie")
        runBlocking { koin.get<BookmarkRepository>().bookmarkRecipe(ids[0]) }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.alsaDex
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.alsaDexFragment, activity.navController().currentDestination!!.id)
        waitForText("Fig jam")
        compose.onAllNodesWithText("Leek pie").assertCountEquals(0)

        // off the main thread: the bookmark's event waits for the collectors that run there
        val saving = CoroutineScope(Dispatchers.IO).async {
            koin.get<BookmarkRecipeUseCase>().bookmarkRecipe(RecipeId(ids[1]), BookmarkButtonState.UnBookmarked)
        }
        waitForText("Leek pie")
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); saving.isCompleted }
    }

    /** The events of the logs that reached the stand-in, after the pending ones are sent. */
    private fun sentEvents(): List<String> {
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        return synchronized(standIn.store) { standIn.store.activityLogs.toList() }
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject.getValue("event").jsonPrimitive.content }
    }

    private fun folders(recipeId: String) = standIn.store.folders.values.filter { recipeId.toInt() in it.recipeIds }.map { it.name }

    // the folder sheet of a saved recipe (the library tab's bookmark button opens it so) creates a folder, which
    // comes back checked, and Save puts the recipe into it on the server; the sheet then closes
    @Test
    fun theFolderSheetCreatesAFolderAndSavesTheRecipeIntoIt() {
        val (activity, ids) = openHome("folders@example.com", "Fig jam", premium = true)
        runBlocking { koin.get<BookmarkRepository>().bookmarkRecipe(ids[0]) }
        activity.navController().navigate(
            NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId(ids[0]), true)))
        )
        waitForText("Saved recipes")
        compose.onNodeWithText("Create a folder").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("create_bookmark_folder_text_field").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("create_bookmark_folder_text_field").performTextInput("Summer")
        compose.onNodeWithTag("create_bookmark_folder_create_button").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("selected_icon_button_Summer", true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), folders(ids[0]))
        // the snackbar that tells of the new folder covers the Save button while it shows
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("Folder Summer created").fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); folders(ids[0]) == listOf("Summer") }
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id != R.id.obvoZoFragment }
        // the create sheet's opening and its create button are logged to the server
        compose.waitUntil(8_000) { sentEvents().containsAll(listOf("bookmark_folder_create.show", "bookmark_folder_create.create.click")) }
    }

    // a folder is renamed and deleted from its menu in the sheet, on the server too
    @Test
    fun aFolderIsRenamedAndDeletedInTheSheet() {
        val (activity, ids) = openHome("rename@example.com", "Pea soup", premium = true)
        val folderRepository = koin.get<repository.bookmarkfolder.BookmarkFolderRepository>()
        runBlocking { folderRepository.createBookmarkFolder("Soups") }
        activity.navController().navigate(
            NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId(ids[0]), false)))
        )
        waitForText("Soups")
        // the menu opens through its click action: a touch on the icon opens no popup in the test host's dialog
        compose.onNodeWithTag("menu_icon_Soups", true).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Rename")
        compose.onNodeWithText("Rename").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("update_bookmark_folder_text_field").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("update_bookmark_folder_text_field").performTextReplacement("Winter soups")
        compose.onNodeWithTag("update_bookmark_folder_update_button").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); synchronized(standIn.store) { standIn.store.folders.values.any { it.name == "Winter soups" } } }
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("update_bookmark_folder_text_field").fetchSemanticsNodes().isEmpty() }
        waitForText("Winter soups")
        // the update sheet's opening and its save are logged to the server
        compose.waitUntil(8_000) { sentEvents().containsAll(listOf("bookmark_folder_update.show", "bookmark_folder_update.save.click")) }

        compose.onNodeWithTag("menu_icon_Winter soups", true).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("delete_folder_menu_Winter soups", true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("delete_folder_menu_Winter soups", true).performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); synchronized(standIn.store) { standIn.store.folders.values.none { it.name == "Winter soups" } } }
    }

    // a folder's delete asked for again after its dialog was cancelled opens the dialog again
    @Test
    fun aFoldersDeleteAskedForAgainAfterACancelOpensItsDialogAgain() {
        val (activity, ids) = openHome("redelete@example.com", "Pea soup", premium = true)
        runBlocking { koin.get<repository.bookmarkfolder.BookmarkFolderRepository>().createBookmarkFolder("Soups") }
        activity.navController().navigate(
            NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId(ids[0]), false)))
        )
        waitForText("Soups")
        val message = "Delete the folder Soups? Its recipes stay in your saved recipes."
        repeat(2) {
            compose.onNodeWithTag("menu_icon_Soups", true).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("delete_folder_menu_Soups", true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("delete_folder_menu_Soups", true).performClick()
            waitForText(message)
            compose.onNodeWithText("Cancel").performClick()
            compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(message).fetchSemanticsNodes().isEmpty() }
        }
    }

    // a folder tapped in the sheet by a cook without premium opens the paywall, which, with the premium feature off
    // in this flavor, is the no-premium-service blocker (NavigationActions.toConstantAction); "Got it" closes it
    @Test
    fun withThePremiumFeatureOffThePaywallIsTheNoPremiumBlocker() {
        val (activity, ids) = openHome("blocker@example.com", "Fig jam")
        runBlocking { koin.get<repository.bookmarkfolder.BookmarkFolderRepository>().createBookmarkFolder("Soups") }
        activity.navController().navigate(
            NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId(ids[0]), false)))
        )
        waitForText("Soups")
        compose.onNodeWithText("Soups").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.noPremiumServiceAvailableDialog }
        waitForText("Premium is not available here")
        compose.onNodeWithText("Got it").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.obvoZoFragment }
    }

    // the library tab's search field opens the search history: the queries searched before show, a typed prefix
    // narrows them to the matching ones, and back returns to the tab
    @Test
    fun theLibrarySearchHistoryListsPastQueriesAndNarrowsThem() {
        val (activity, ids) = openHome("history@example.com", "Fig jam")
        val history = koin.get<MyLibrarySearchHistoryRepository>()
        // the tab shows its search field once it holds recipes
        runBlocking { koin.get<BookmarkRepository>().bookmarkRecipe(ids[0]) }
        runBlocking { history.addOrUpdateQuery("pea soup"); delay(5); history.addOrUpdateQuery("fig jam") }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.alsaDex
        waitForText("Search your library")
        compose.onNodeWithText("Search your library").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.myLibrarySearchHistoryFragment }
        waitForText("pea soup")
        compose.onNodeWithText("fig jam").assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("pe")
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("fig jam").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("pea soup").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.alsaDexFragment }
    }

    // a past query tapped in the search history opens the library's results for it: the recipes that match show with
    // their count, the others do not, and the results' search bar goes back to the history
    @Test
    fun aSearchFromTheHistoryShowsTheMatchingLibraryRecipes() {
        val (activity, ids) = openHome("results@example.com", "Fig jam", "Pea soup")
        runBlocking { koin.get<BookmarkRepository>().bookmarkRecipe(ids[0]) }
        runBlocking { koin.get<MyLibrarySearchHistoryRepository>().addOrUpdateQuery("jam") }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.alsaDex
        waitForText("Search your library")
        compose.onNodeWithText("Search your library").performClick()
        waitForText("jam")
        compose.onNodeWithText("jam").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.myLibrarySearchResultFragment }
        waitForText("Fig jam")
        compose.onNodeWithText("1 recipe").assertExists()
        compose.onAllNodesWithText("Pea soup").assertCountEquals(0)

        compose.onNodeWithText("jam").performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.myLibrarySearchHistoryFragment }
    }

    // a collection's "see all" (NavigationActions.toYourCollections) lists its recipes from the server under its
    // title: the saved recipes not cooked yet show, the others do not; a saved recipe's bookmark opens the folder sheet
    @Test
    fun aCollectionListsItsRecipesAndOpensTheFolderSheet() {
        val (activity, ids) = openHome("collection@example.com", "Fig jam", "Pea soup")
        runBlocking { koin.get<BookmarkRepository>().bookmarkRecipe(ids[0]) }
        val bundle = TalraVexListBundle("Not cooked yet", TalraVexListType.NotYetCooked, emptyList())
        activity.navController().navigate(NavigationActions.toYourCollections(bundle))
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.talraVexListFragment, activity.navController().currentDestination!!.id)
        waitForText("Fig jam")
        compose.onNodeWithText("Not cooked yet").assertExists()
        compose.onAllNodesWithText("Pea soup").assertCountEquals(0)

        // the tile's bookmark button (the tile is the clickable holding the title)
        compose.onNode(
            SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Fig jam"))),
            useUnmergedTree = true,
        ).performClick()
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); activity.navController().currentDestination!!.id == R.id.obvoZoFragment }
    }

    // a collection's recipe pager, opened by its destination on the second recipe, makes one simple recipe view a
    // page (the one shown loads its recipe) and hints at the recipes on either side; a swipe to the last leaves only the left hint
    @Test
    fun theCollectionPagerSwipesThroughTheCollectionsRecipes() {
        val ids = LibraryPartTest.signInAndPublish(koin, "pager@example.com", "Fig jam", "Leek pie", "Pea soup")
        val owner = standIn.store.users.values.first { it.email == "pager@example.com" }
        val collection = StoredRecipeCollection(standIn.store.newId(), owner.id, "Autumn").also {
            it.recipeIds += ids.map(String::toInt)
            standIn.store.recipeCollections[it.id] = it
        }
        val args = RecipeCollectionViewPagerArgs(collection.id.toString(), openRecipePosition = 1)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeCollectionViewPager, args.toBundle(),
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // the pages near the one shown load their recipes too, which is slow under load
        waitForText("Leek pie", 20_000)
        val pagerFragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        fun shownRecipeId() = pagerFragment.childFragmentManager.findFragmentByTag("f${pager(activity).currentItem}")!!
            .requireArguments().getString("recipeId")
        // newest added first, so the second page is the second recipe
        assertEquals(ids[1], shownRecipeId())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), hints(activity))

        pager(activity).setCurrentItem(2, false)
        waitForText("Fig jam", 20_000)
        assertEquals(ids[0], shownRecipeId())
        assertEquals(listOf(View.VISIBLE, View.GONE), hints(activity))
    }

    private fun pager(activity: NavWrapperActivity) = activity.findViewById<ViewPager2>(R.id.recipeCollectionPager)

    private fun hints(activity: NavWrapperActivity) =
        listOf(R.id.recipeCollectionPagerSwipeHintLeft, R.id.recipeCollectionPagerSwipeHintRight).map { activity.findViewById<View>(it).visibility }
}
