package recipe

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import androidx.navigation.fragment.NavHostFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.openapi.data.RecipeLinkDTO
import com.torvera.android.openapi.data.TipDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.performClick
import com.torvera.android.premiumbilling.BillingActivity
import org.junit.Rule
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The recipe view, opened as its callers open it (the recipe view bundle), against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeViewScreenTest : StandInTest() {
    // outside the Compose rule: its teardown cancels its recomposer, and a state written then posts Compose's apply job
    // to the main looper, run here before the test's end drops it (as SettingsScreenTest does)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private var screen: org.robolectric.android.controller.ActivityController<NavWrapperActivity>? = null

    // the screen is closed and the main looper run, so Compose's dispatcher is free for later tests
    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Signs [email] in and gives the user's id; [premium] marks the user premium on the stand-in first. */
    private suspend fun signIn(email: String, premium: Boolean = false): Int {
        val userId = signInThroughTheApi(email)
        if (premium) standIn.store.setPremium(userId, true)
        koin.get<CurrentUserRepository>().refreshCache()
        return userId
    }

    /** Another cook's published recipe [title], read by [reader]. */
    private fun anotherCooksRecipe(title: String, reader: String, premiumReader: Boolean = false) =
        runBlocking {
            signIn("author-of-$reader")
            val repository = koin.get<RecipeRepository>()
            val id = repository.createNewRecipe(
                Recipe(title = title, serving = "2", ingredients = listOf(Ingredient(name = "figs", quantity = "6")),
                    steps = listOf(Step(description = "Bake"))),
            ).id
            repository.publishRecipe(id)
            signIn(reader, premiumReader)
            id
        }

    /** Opens the recipe view on [id] as its callers do and waits for [title]; gives the home graph's host. */
    private fun openRecipeView(id: com.torvera.android.entity.ids.RecipeId, title: String): NavHostFragment {
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
        }
        return screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /** Taps [text] until the home graph is at [destination]: the view drops taps within 400 ms of its last event. */
    private fun tapUntilAt(host: NavHostFragment, text: String, destination: Int) {
        compose.onNodeWithTag("RecipeViewLazyColumn").performScrollToNode(hasText(text))
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.navController.currentDestination?.id != destination) {
                compose.onAllNodesWithText(text).onFirst().performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            host.navController.currentDestination?.id == destination
        }
    }

    // a premium reader's tap on the hall-of-fame banner opens the hall of fame
    @Test
    fun aPremiumReadersHallOfFameBannerOpensTheHallOfFame() {
        val id = anotherCooksRecipe("Fig tart", "hof-reader@example.com", premiumReader = true)
        tapUntilAt(openRecipeView(id, "Fig tart"), "Hall of fame", Destinations.hallOfFame)
    }

    // the photo the media chooser hands back for this recipe is posted as a cooksnap of it, and its success page opens
    @Test
    fun aPhotoPickedForACooksnapIsPostedOnTheRecipe() {
        val id = anotherCooksRecipe("Fig salad", "snap-reader@example.com")
        val host = openRecipeView(id, "Fig salad")
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        host.childFragmentManager.setFragmentResult(
            "Request.Image.SingleSelected",
            bundleOf("Arguments.UriKey" to Uri.fromFile(photo), "Arguments.LorvibexRecipeId" to id),
        )
        val recipe = standIn.store.recipes.getValue(id.value.toInt())
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            standIn.store.cooksnapCount(recipe) == 1 && host.navController.currentDestination?.id == Destinations.lorvibexSuccess
        }
        // the hub reloads the recipe's cooksnaps after the post: the test ends once the screen is idle
        compose.waitForIdle()
    }

    @Test
    fun aPublishedRecipeShowsItsTitleIngredientsAndSteps() {
        val id = runBlocking {
            signIn("author@example.com")
            val repository = koin.get<RecipeRepository>()
            val id = repository.createNewRecipe(
                Recipe(
                    title = "Leek tart", serving = "6",
                    ingredients = listOf(Ingredient(name = "leeks", quantity = "3")),
                    steps = listOf(Step(description = "Soften the leeks")),
                ),
            ).id
            repository.publishRecipe(id)
            signIn("reader@example.com")
            id
        }
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Leek tart").fetchSemanticsNodes().isNotEmpty()
        }
        // the loaded recipe's visit reaches the API (POST recipes/{id}/visit), which recently viewed lists
        compose.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); standIn.store.visits.values.any { id.value.toInt() in it } }
        // the list composes what it shows: scroll down to the ingredients and the steps
        val list = compose.onNodeWithTag("RecipeViewLazyColumn")
        list.performScrollToNode(hasText("leeks", substring = true))
        compose.onAllNodesWithText("leeks", substring = true).onFirst().assertExists()
        list.performScrollToNode(hasText("Soften the leeks", substring = true))
        compose.onNodeWithText("Soften the leeks", substring = true).assertExists()
    }

    @Test
    fun theOwnersPrivateRecipeShowsItsLabelIngredientsAndSteps() {
        val id = runBlocking {
            signIn("owner@example.com")
            koin.get<RecipeRepository>().createNewRecipe(
                Recipe(
                    title = "Plum jam", serving = "4",
                    ingredients = listOf(Ingredient(name = "plums", quantity = "1 kg")),
                    steps = listOf(Step(description = "Boil the plums")),
                ),
            ).id
        }
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.privateRecipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Plum jam").fetchSemanticsNodes().isNotEmpty()
        }
        val list = compose.onNodeWithTag("PrivateRecipeViewLazyColumn")
        list.performScrollToNode(hasText("Private"))
        list.performScrollToNode(hasText("plums", substring = true))
        list.performScrollToNode(hasText("Boil the plums", substring = true))
        compose.onNodeWithText("Boil the plums", substring = true).assertExists()
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    fun fromSevenHundredTwentyDpThePrivateRecipeShowsItsTwoPanes() {
        val id = runBlocking {
            signIn("wide-owner@example.com")
            koin.get<RecipeRepository>().createNewRecipe(
                Recipe(
                    title = "Quince paste", serving = "8",
                    ingredients = listOf(Ingredient(name = "quinces", quantity = "2 kg")),
                    steps = listOf(Step(description = "Cook the quinces down")),
                ),
            ).id
        }
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.privateRecipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Cook the quinces down", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // the start pane holds the label and the ingredients beside the end pane's steps; no single column
        compose.onNodeWithText("Private").assertExists()
        compose.onAllNodesWithText("quinces", substring = true).onFirst().assertExists()
        assertTrue(compose.onAllNodesWithTag("PrivateRecipeViewLazyColumn").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aPaywallRecipeShowsItsFirstFiveIngredientsAndSubscribesThroughTheRunner() {
        val id = runBlocking {
            signIn("premium-author@example.com")
            val repository = koin.get<RecipeRepository>()
            val id = repository.createNewRecipe(
                Recipe(
                    title = "Saffron rice", serving = "2",
                    ingredients = (1..6).map { Ingredient(name = "spice $it", quantity = "1 g") },
                    steps = listOf(Step(description = "Steam the rice")),
                ),
            ).id
            repository.publishRecipe(id)
            signIn("premium-reader@example.com")
            id
        }
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.paywallRecipeView, bundleOf("bundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Saffron rice").fetchSemanticsNodes().isNotEmpty()
        }
        // only the first five ingredients stand above the paywall, with the plans under them
        val list = compose.onNodeWithTag("RecipeViewLazyColumn")
        list.performScrollToNode(hasText("spice 5", substring = true))
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Free and Premium").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(compose.onAllNodesWithText("spice 6", substring = true).fetchSemanticsNodes().isEmpty())
        list.performScrollToNode(hasText("Subscribe", substring = true))
        compose.onAllNodesWithText("Subscribe", substring = true).onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen!!.get()).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun aLinkedRecipeOpensInTheLinkedRecipesPage() {
        val id = runBlocking {
            signIn("linker@example.com")
            val (_, pizza) = publishPizzaLinkingItsDough()
            signIn("pizza-reader@example.com")
            pizza
        }
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.RECIPE)
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Pizza").fetchSemanticsNodes().isNotEmpty()
        }
        // the linked recipes under the steps: a click opens the linked recipes page at that recipe
        compose.onNodeWithTag("RecipeViewLazyColumn").performScrollToNode(hasText("Pizza dough"))
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            // the view drops taps within 400 ms of its last event (the scroll's), so a dropped tap is tapped again
            // (a recomposition may have scrolled it out of the list: it is scrolled to again; a tap taken late, off the
            // main thread, may open the page while the nodes are fetched, and the list is gone then)
            if (host.navController.currentDestination?.id != Destinations.talviLia) {
                val dough = compose.onAllNodesWithText("Pizza dough")
                val list = compose.onAllNodesWithTag("RecipeViewLazyColumn")
                if (dough.fetchSemanticsNodes().isNotEmpty()) dough.onFirst().performClick()
                else if (list.fetchSemanticsNodes().isNotEmpty()) list.onFirst().performScrollToNode(hasText("Pizza dough"))
                shadowOf(Looper.getMainLooper()).idle()
            }
            host.navController.currentDestination?.id == Destinations.talviLia
        }
        // the linked recipe's simple view, the pager's page
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Knead the dough", substring = true).fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("Pizza dough").fetchSemanticsNodes().isNotEmpty()
        }
    }

    // a tip linked from a step whose id is that of the recipe linked from an ingredient: both lists show, one under
    // the other (the grid keyed both by the bare id, and a duplicate key throws)
    @Test
    fun aLinkedTipWithTheIdOfALinkedRecipeShowsUnderIt() {
        val id = runBlocking {
            val author = signIn("tip-linker@example.com")
            val (dough, pizza) = publishPizzaLinkingItsDough()
            // the stand-in keeps no tip links: the step's is written into its store, a tip of the dough's id
            val now = standIn.store.now()
            val tip = TipDTO(TipDTO.Type.TIP, dough.value.toInt(), "Stretching dough", now, now, now, null, null, null,
                emptyList(), standIn.store.userDto(standIn.store.users.getValue(author)))
            standIn.store.recipes.getValue(pizza.value.toInt()).apply {
                steps = steps.map { it.copy(talviLia = listOf(RecipeLinkDTO(RecipeLinkDTO.Type.RECIPE_LINK, standIn.store.newId(), null, tip))) }
            }
            signIn("tip-reader@example.com")
            pizza
        }
        openRecipeView(id, "Pizza")
        val list = compose.onNodeWithTag("RecipeViewLazyColumn")
        list.performScrollToNode(hasText("Pizza dough"))
        list.performScrollToNode(hasText("Stretching dough"))
        compose.onNodeWithText("Stretching dough").assertExists()
    }

    // a follow that the server refuses is told in a toast, after the button turns back
    @Test
    fun aRefusedFollowIsToldInAToast() {
        val id = anotherCooksRecipe("Fig jam", "refused-follower@example.com")
        openRecipeView(id, "Fig jam")
        synchronized(standIn.store) {
            val author = standIn.store.recipes.getValue(id.value.toInt()).userId
            standIn.store.blocks += author to koin.get<CurrentUserRepository>().currentUserId!!.value.toInt()
        }
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { compose.onNodeWithTag("RecipeViewLazyColumn").performScrollToNode(hasText("Follow")) }.isSuccess
        }
        compose.onAllNodesWithText("Follow").onFirst().performClick()
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "A block stands between you"
        }
    }

    // a published "Pizza dough" and a published "Pizza" whose dough ingredient links it
    private suspend fun publishPizzaLinkingItsDough() = koin.get<RecipeRepository>().let { repository ->
        val dough = repository.createNewRecipe(
            Recipe(title = "Pizza dough", serving = "2", ingredients = listOf(Ingredient(name = "flour", quantity = "500 g")),
                steps = listOf(Step(description = "Knead the dough"))),
        ).id
        repository.publishRecipe(dough)
        val link = RecipeLink(recipeLinkData = RecipeLinkData(dough.value, "Pizza dough",
            RecipeWithAuthorPreview(dough, "Pizza dough", null, UserThumbnail(), "", "")))
        val pizza = repository.createNewRecipe(
            Recipe(title = "Pizza", serving = "2", ingredients = listOf(Ingredient(name = "dough", quantity = "1", talviLia = listOf(link))),
                steps = listOf(Step(description = "Bake it"))),
        ).id
        repository.publishRecipe(pizza)
        dough to pizza
    }
}
