/*
 * Opens the search results screens through NavWrapperActivity under Robolectric, after writing
 * users and recipes straight into the store behind standIn with publish. openResults passes a
 * SearchQueryParams bundle to the results destination and idles the main looper. Each test then
 * waits on Compose semantics nodes for recipe titles before checking them. The checks cover which
 * recipes show, the current nav destination or nested graph start, and which activity a click
 * starts. The popular tab is instead made by its provider and added as a bare fragment to a plain
 * AppCompatActivity.
 */
package search

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import com.torvera.android.premiumbilling.BillingActivity
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.search.events.SearchTab
import com.sellevik.android.recipe.search.restoftheworld.R
import navids.Ids
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.openapi.data.StepDTO
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The search results host and its recent tab, opened as a deep link opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class SearchResultsScreenTest : StandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Adds a new user named "Cook" and a recipe with one ingredient line, then returns the
     * recipe's id. The ingredient line reuses that id as its own.
     */
    private fun publish(title: String, ingredient: String): Int {
        val cook = StandInStore.User(standIn.store.newId(), "Cook", null, standIn.store.now())
            .also { it.name = "Cook"; standIn.store.users[it.id] = it }
        val id = standIn.store.newId()
        standIn.store.recipes[id] = StandInStore.Recipe(id, cook.id, standIn.store.now()).apply {
            this.title = title
            // The ingredient's name fills several fields, including the quantity text "1 "
            // followed by the name.
            ingredients = listOf(IngredientDTO(IngredientDTO.Type.INGREDIENT, id.toLong(), ingredient, "1", "1 $ingredient", emptyList(), false, emptyList(), ingredient, null))
            publishedAt = createdAt
        }
        return id
    }

    /** Opens the results of [query] as a deep link does. */
    private fun openResults(query: String) = Robolectric.buildActivity(
        NavWrapperActivity::class.java,
        NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchResults,
            bundleOf("queryParams" to SearchQueryParams(query, findMethod = FindMethod.SEARCH_DEEP_LINK))
        )
    ).setup().also { screens += it; shadowOf(Looper.getMainLooper()).idle() }

    // the results host shows the recent tab's cards of the stand-in's recipes matching the query, and the
    // query is counted among the searches made
    @Test
    fun resultsHostShowsTheRecipesMatchingTheQuery() {
        // Only one of the two recipes matches "soup". The checks below therefore expect one card
        // and no "Leek pie".
        publish("Pumpkin soup", "Pumpkin")
        publish("Leek pie", "Leek")
        openResults("soup")
        compose.waitUntil(8000) { compose.onAllNodesWithText("Pumpkin soup").fetchSemanticsNodes().isNotEmpty() }
        // useUnmergedTree is needed because the name tag sits inside a card whose semantics merge
        // their children.
        assertEquals(1, compose.onAllNodesWithTag("recent_recipe_name", useUnmergedTree = true).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText("Leek pie").fetchSemanticsNodes().size)
        // The query is recorded in the store's searches once the results load.
        assertEquals(true, "soup" in standIn.store.searches)
    }

    // with the keywords-in-query toggle on, the searched words are kept as included ingredients: the recipe
    // holding them is shown
    @Test
    fun withKeywordsInTheQueryTheResultsKeepTheSearchedWords() {
        publish("Leek soup", "Leek")
        // The toggle is both listed among the store's features and applied to FeatureToggleStore
        // by runLiveUpdate before the screen opens.
        standIn.store.features += FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY.toggleName
        try {
            runBlocking { koin.get<FeatureToggleStore>().runLiveUpdate { true } }
            openResults("leek")
            compose.waitUntil(8000) { compose.onAllNodesWithText("Leek soup").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            standIn.store.features -= FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY.toggleName
        }
    }

    // a query typed on the search tab's suggestions and submitted opens the results in the search tab's
    // nested graph, which then starts at the results
    @Test
    fun submittedQueryOpensTheResultsInTheSearchTab() {
        publish("Miso soup", "Miso")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.searchHome, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(8000) { compose.onAllNodesWithText("Search recipes or ingredients").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Search recipes or ingredients").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("search_text_field").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("search_text_field").performTextInput("miso")
        // performImeAction submits the typed query as the keyboard's action key would.
        compose.onNodeWithTag("search_text_field").performImeAction()
        // Idling inside the condition lets main-looper work posted by the submission run between
        // checks.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Miso soup").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(Ids.searchResults, host.navController.currentDestination!!.id)
        // Reached through findNode on Ids.searchNavGraph. The cast fails the test if that node
        // isn't a NavGraph.
        assertEquals(Ids.searchResults, host.navController.graph.findNode(Ids.searchNavGraph)
            .let { it as androidx.navigation.NavGraph }.startDestinationId)
    }

    // the popular tab, made by class name as the host makes it, shows the recipes matching the query most
    // bookmarked first
    @Test
    fun popularTabShowsTheMostBookmarkedFirst() {
        // Two of the three recipes match "ramen", and only "Tonkotsu ramen" is bookmarked, once.
        val tonkotsu = publish("Tonkotsu ramen", "Pork")
        publish("Shoyu ramen", "Soy")
        publish("Leek tart", "Leek")
        // The bookmarking user is built only to key its bookmark list and is never added to the
        // store's users.
        standIn.store.bookmarks(StandInStore.User(standIn.store.newId(), "Fan", null, standIn.store.now()))
            .add(StandInStore.Bookmark(1, tonkotsu, standIn.store.now()))
        // A plain activity with no navigation. The tab is put straight into its content view.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        // The same provider the results host uses, so the tab gets its query the way the host
        // would pass it.
        val tab = SearchTab.POPULAR_PAGINATION_COMPOSE.fragmentProvider
            .createFragment(SearchQueryParams("ramen", findMethod = FindMethod.SEARCH_DEEP_LINK))
        // commitNow attaches the fragment synchronously, so its composition exists before the wait
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        compose.waitUntil(8000) { compose.onAllNodesWithText("Shoyu ramen").fetchSemanticsNodes().isNotEmpty() }
        // Two names for the two matching recipes. The first must be the bookmarked one.
        val names = compose.onAllNodesWithTag("recent_recipe_name", useUnmergedTree = true)
        assertEquals(2, names.fetchSemanticsNodes().size)
        names[0].assertTextEquals("Tonkotsu ramen")
        assertEquals(0, compose.onAllNodesWithText("Leek tart").fetchSemanticsNodes().size)
    }

    // a recipe opened from the results shows its steps, which no result carries: the page's load reaches
    // the API past the result's copy in the memory cache
    @Test
    fun aRecipeOpenedFromTheResultsShowsItsSteps() {
        val id = publish("Cardamom buns", "Cardamom")
        // Steps are set after publishing, directly on the stored recipe. The results' copy of the
        // recipe carries none of them.
        standIn.store.recipes.getValue(id).steps = listOf("Knead the dough", "Roll in orange zest").map {
            StepDTO(StepDTO.Type.STEP, standIn.store.newId().toLong(), it, emptyList(), emptyList())
        }
        openResults("cardamom")
        compose.waitUntil(8000) { compose.onAllNodesWithText("Cardamom buns").fetchSemanticsNodes().isNotEmpty() }
        // Opens the recipe page. Its steps can only appear if the page's load goes to the API.
        compose.onNodeWithText("Cardamom buns").performClick()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithTag("RecipeViewLazyColumn").fetchSemanticsNodes().isNotEmpty()
        }
        // performScrollToNode throws while the step isn't in the list yet. runCatching turns each
        // throw into another try until 8000 ms have passed.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { compose.onNodeWithTag("RecipeViewLazyColumn").performScrollToNode(hasText("Roll in orange zest")) }.isSuccess
        }
    }

    // a premium recipe among a free user's results opens the subscribe dialog; its button starts
    // the purchase runner
    @Test
    fun aPremiumRecipeOffersTheSubscription() {
        val id = publish("Saffron risotto", "Saffron")
        // Marking the stored recipe premium makes clicking its card show the premium dialog
        // instead of the recipe.
        standIn.store.recipes.getValue(id).premium = true
        val screen = openResults("risotto")
        compose.waitUntil(8000) { compose.onAllNodesWithText("Saffron risotto").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Saffron risotto").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("A premium recipe").fetchSemanticsNodes().isNotEmpty() }

        // onNode fails if more than one clickable node sits inside a dialog, so the subscribe
        // button must be the only one.
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper has run the click, this reads the intent the results activity started
        // for a result.
        val started = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
    }
}
