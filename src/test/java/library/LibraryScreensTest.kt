package library

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.os.Bundle
import apistub.ApiStandIn
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import coil3.SingletonImageLoader
import app.recipe.edit.RecipeRepository
import app.search6.RecentlyViewedRecipesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The library's screens as the program opens them (graph destinations), against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class LibraryScreensTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private var wrapper: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        wrapper?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper() // else Compose's main dispatcher stays stuck for later tests
        SingletonImageLoader.reset() // the grid's images made it over this test's network client
        stopKoin()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(8_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // L3: the recently viewed list (the side drawer's item opens it by NavigationActions.toRecentlyViewedRecipes) shows
    // the recipes opened; clearing the history empties the list on the server too
    @Test
    fun recentlyViewedListsTheRecipesOpenedAndClearsThem() {
        val koin = GlobalContext.get()
        val ids = LibraryPartTest.signInAndPublish(koin, "recent@example.com", "Fig jam", "Rye bread")
        val recent = koin.get<RecentlyViewedRecipesRepository>()
        runBlocking { ids.forEach { koin.get<RecipeRepository>().recordRecipeVisit(it, "recipe_view"); delay(5) } }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recentlyViewedRecipes, Bundle()
        )
        wrapper = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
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
}
