package recipeeditor

import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import library.LibraryPartTest
import navigation.Destinations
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
import org.robolectric.Shadows.shadowOf
import recipe.edit.RecipeEditComposeFragmentArgs

/** The recipe editor (RE1), opened as NavigationActions.toEditRecipe opens it, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeEditorTest {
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

    @After
    fun tearDown() = stopKoin()

    // a new recipe: a title and an ingredient typed, saved; the draft reaches the server, unpublished
    @Test
    fun aSavedRecipeReachesTheServerAsADraft() {
        LibraryPartTest.signInAndPublish(GlobalContext.get(), "editor@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle()).toBundle()
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("recipe_title_text_field").performTextInput("Plum jam")
        compose.onNodeWithTag("recipe_edit_list").performScrollToNode(hasTestTag("recipe_ingredient_text_field"))
        compose.onAllNodesWithTag("recipe_ingredient_text_field")[0].performTextInput("1 kg plums")
        compose.onNodeWithText("Save").performClick()

        compose.waitUntil(10_000) { standIn.store.recipes.values.any { it.title == "Plum jam" } }
        val draft = standIn.store.recipes.values.single { it.title == "Plum jam" }
        assertEquals(listOf("1 kg plums"), draft.ingredients.map { it.quantityAndName })
        assertEquals(false, draft.published)
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}
