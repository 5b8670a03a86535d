/*
 * Signs in through the test API and creates and publishes recipes with RecipeRepository. It then
 * opens a RecipeViewViewModel for a recipe id inside a Robolectric activity. Each test waits for
 * the recipe state to reach success or error, and starts its collectors before sending a view
 * event so no emission is missed. It then compares what they receive with the repository's data or
 * the API's 404.
 */
package recipe

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.recipe.view.RecipeViewEvent2
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewDialogState
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.networkcontract.TorveraHttpException
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The recipe view's model: a recipe shared as text, deleted by its owner, and one that fails to load. */
@RunWith(AndroidJUnit4::class)
class RecipeViewModelTest : StandInTest() {
    /**
     * The current user is fetched after every sign-in, so the repository follows the account just
     * signed in.
     */
    private suspend fun signIn(email: String) {
        signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
    }

    // another cook's recipe (its title, ingredients and steps: RecipeViewScreenTest) shares as its text
    @Test
    fun anotherCooksRecipeSharesAsItsText() = runBlocking {
        signIn("author@example.com")
        val repository = koin.get<RecipeRepository>()
        // createNewRecipe returns the created recipe, and the later calls use its id.
        val id = repository.createNewRecipe(Recipe(title = "Leek tart", ingredients = listOf(Ingredient(name = "leeks", quantity = "3")))).id
        repository.publishRecipe(id)
        // Reading as a second account makes the recipe another cook's.
        signIn("reader@example.com")

        val viewModel = openView(id.value)
        withTimeout(5_000) { viewModel.recipeViewState().first { it is Result.Success } }
        // UNDISPATCHED runs the coroutine on this thread up to its first suspension, so it is
        // already subscribed when the click is sent.
        val shared = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { viewModel.navigationEvents().first() }
        viewModel.onViewEvent(RecipeViewEvent3.ShareAsTextClicked)
        val copy = withTimeout(5_000) { shared.await() } as RecipeViewEvent2.CopyRecipeTextToClipboard
        // The clipboard text must equal the text the repository gives for this recipe id.
        assertEquals(repository.getRecipeShareText(id), copy.text)
    }

    private fun openView(recipeId: String): RecipeViewViewModel {
        // Added to screens, so it is kept with the test's other activities.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val args = RecipeViewViewModel.RecipeViewArgs(
            recipeId, false, RecipeViewViewModel.DeepLinkContext(false, "", null), LegacyFindMethod.RECIPE, FindMethod.RECIPE, null, null,
        )
        // The main looper is idled so work the model posts on creation runs before the test reads
        // its state.
        return screen.getViewModel<RecipeViewViewModel> { parametersOf(args) }.also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theOwnerDeletesTheRecipeOnTheServerAndAMissingRecipeShowsTheLoadError() = runBlocking {
        signIn("owner@example.com")
        val repository = koin.get<RecipeRepository>()
        val id = repository.createNewRecipe(Recipe(title = "Onion jam", ingredients = listOf(Ingredient(name = "onions")))).id
        repository.publishRecipe(id)

        val viewModel = openView(id.value)
        withTimeout(5_000) { viewModel.recipeViewState().first { it is Result.Success } }
        // Both collectors subscribe before the delete click; dialogs waits for exactly two dialog
        // states.
        val dialogs = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { viewModel.singleViewEvents().take(2).toList() }
        val closed = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { viewModel.navigationEvents().first() }
        viewModel.onViewEvent(RecipeViewEvent3.DeleteClicked)
        assertEquals(RecipeViewEvent2.CloseScreen, withTimeout(5_000) { closed.await() })
        // The loading dialog shows, then hides, around the delete.
        val (progress, hidden) = withTimeout(5_000) { dialogs.await() }
        assertTrue(progress is RecipeViewDialogState.LoadingDialogState.Show)
        assertEquals(RecipeViewDialogState.LoadingDialogState.Hidden, hidden)
        // The recipe is gone on the server, so loading it throws with 404; if nothing is thrown,
        // the cast fails.
        assertEquals(404, (runCatching { repository.getRecipeDetails(id.value) }.exceptionOrNull() as TorveraHttpException).httpCode)

        // An id that no recipe in this test was created with.
        val missing = openView("987654")
        val error = withTimeout(5_000) { missing.recipeViewState().first { it is Result.Error } } as Result.Error
        assertEquals(404, (error.error as TorveraHttpException).httpCode)
        // The load error also raises the unable-to-load dialog as the first single event.
        assertTrue(withTimeout(5_000) { missing.singleViewEvents().first() } is RecipeViewDialogState.UnableToLoadRecipeDialog)
    }
}
