package recipeeditor

import android.os.Looper
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.recipeedit.RecipeEditorEvent
import com.torvera.android.entity.recipe.EditRecipeBundle
import library.LibraryPartTest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.components.RecipeEditSection

/** The recipe editor (RE1) as its Koin definition makes it, against the API stand-in. */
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

    @After
    fun tearDown() = stopKoin()

    // a new recipe: a title and an ingredient typed, saved; the draft reaches the server, unpublished
    @Test
    fun aSavedRecipeReachesTheServerAsADraft() {
        val koin = GlobalContext.get()
        LibraryPartTest.signInAndPublish(koin, "editor@example.com")
        val handle = SavedStateHandle(mapOf("bundle" to EditRecipeBundle()))
        val editor = koin.get<RecipeEditComposeViewModel> { parametersOf(handle) }
        await { editor.viewState.value.recipeEditItemList.takeIf { it.any { item -> item is RecipeEditSection.SingleIngredient } } }

        editor.nameField.setTextAndPlaceCursorAtEnd("Plum jam")
        editor.viewState.value.recipeEditItemList.filterIsInstance<RecipeEditSection.SingleIngredient>().first()
            .textFieldState.setTextAndPlaceCursorAtEnd("1 kg plums")
        editor.submitViewEvent(RecipeEditorEvent.OnSaveButtonClicked)

        val draft = await { standIn.store.recipes.values.firstOrNull { it.title == "Plum jam" } }
        assertEquals(listOf("1 kg plums"), draft.ingredients.map { it.quantityAndName })
        assertEquals(false, draft.published)
    }

    private fun <T : Any> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}
