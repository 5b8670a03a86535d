package reel

import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import app.openapi.RecipeApi
import com.torvera.android.entity.AuthToken
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import puree.PureeKmpHelper
import testsupport.StandInTest

/** The reel, opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ReelTest : StandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controller of the opened reel, finished by closeScreens; it stays null until openReel runs.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Polls for up to 20 seconds, idling the main looper before each check so tasks posted there
     * run between checks.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in a cook and publishes a recipe of each title with the one ingredient [ingredient]. */
    private fun publish(email: String, ingredient: String, titles: List<String>) = runBlocking {
        val signIn = AuthenticationRequestBodyDTO(email, "secret", null, null, null, null, null, null)
        // The two !! turn a missing body or authorization into an immediate NullPointerException,
        // so a failed sign-in fails the test here and not at a later call.
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        // The returned token is stored, and the current user refreshed, before any recipe is
        // created.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().requireFreshUser()
        // Each recipe gets the one ingredient with amount "2" and text such as "2 Tomato"; the
        // tests then find the ingredient on screen in lower case ("tomato", "basil").
        titles.forEach { title ->
            val item = RecipeIngredientRequestBodyDTO(null, ingredient, "2", "2 $ingredient", false, emptyList(), 0, false)
            val body = RecipeRequestBodyDTO(title, "2", null, null, null, null, null, null, null,
                emptyList(), listOf(item), emptyList(), emptyList())
            val id = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
            koin.get<RecipeApi>().publishRecipe(id)
            // Spaces consecutive publications 2 ms apart so they do not share a timestamp, which
            // the newest-first order the tests expect depends on.
            delay(2)
        }
    }

    private fun openReel() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.reel, Bundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    // the reel shows a cook's tomato recipes one a page, newest first, and loads the next ones as the user moves on
    @Test
    fun theReelPlaysThroughTheRecipesOfAnIngredient() {
        // Four titles, "Tomato dish 1" to "Tomato dish 4", published in that order, so the reel is
        // expected to show 4, 3, 2, 1.
        val titles = (1..4).map { "Tomato dish $it" }
        publish("tomato.cook@example.com", "Tomato", titles)
        openReel()
        waitForText("tomato")
        // Page 0 is already on screen when the loop starts; each later index asks the pager to
        // scroll to that page.
        titles.reversed().forEachIndexed { index, title ->
            // moves on once the reel has loaded that page
            if (index > 0) compose.waitUntil(20_000) {
                ShadowLooper.idleMainLooper()
                // The scroll throws until the pager has that page, so runCatching turns each
                // failed attempt into false and waitUntil retries it.
                runCatching { compose.onNodeWithTag("reelPager").performScrollToIndex(index) }.isSuccess
            }
            waitForText(title)
        }
        // each recipe shown, and each one left for the next, reaches the API's activity logs
        fun recipeEvents() = standIn.store.activityLogs.toList()
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject.getValue("event").jsonPrimitive.content }
            .filter { it.startsWith("reel.recipe.") }
        compose.waitUntil(5_000) { runBlocking { koin.get<PureeKmpHelper>().flush() }; recipeEvents().size >= 7 }
        // Expected order: show, then dismiss and show three times. The last page is never left, so
        // there is no fourth dismiss.
        assertEquals(listOf("show") + List(3) { listOf("dismiss", "show") }.flatten(), recipeEvents().map { it.removePrefix("reel.recipe.") })
    }

    // an ingredient's chip shows that ingredient's recipes from its first, and going back starts the first one over
    @Test
    fun anIngredientChipSwitchesTheReelToItsRecipes() {
        // Basil gets two recipes, "Pesto" then "Basil salad"; leek gets one, published last, so
        // the reel opens on "Leek pie".
        publish("basil.cook@example.com", "Basil", listOf("Pesto", "Basil salad"))
        publish("leek.cook@example.com", "Leek", listOf("Leek pie"))
        openReel()
        waitForText("Leek pie")
        // The basil chip switches the reel to basil recipes, starting with the newer "Basil
        // salad".
        compose.onNodeWithText("basil").performClick()
        waitForText("Basil salad")
        // A swipe up moves to the next, older page, "Pesto".
        compose.onNodeWithTag("reelPager").performTouchInput { swipeUp() }
        waitForText("Pesto")
        compose.onNodeWithText("leek").performClick()
        waitForText("Leek pie")
        // Switching back to basil shows "Basil salad" again and not "Pesto": the ingredient's list
        // starts from the top and does not resume.
        compose.onNodeWithText("basil").performClick()
        waitForText("Basil salad")
    }
}
