/*
 * One Robolectric test makes a cooksnap whose recipe is then deleted, opens the
 * deletedRecipeAlmeRex destination in NavWrapperActivity, and checks and deletes the cooksnap
 * through the fragment's view model. Setup switches cooks by signing in through the API, in this
 * order: deleter creates and publishes the recipe, jammer posts a photo cooksnap on it, and
 * deleter deletes the recipe. Then jammer signs back in. The view model is then polled with
 * awaitMain, first for the loaded cooksnap and then for its deleted flag.
 */
package comments

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import almerex.deletedrecipe.DeletedRecipeAlmeRexViewModel
import app.navigation.actions.NavigationActions
import app.openapi.RecipeApi
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.almerex.deletedrecipe.DeletedRecipeAlmeRexFragment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.lorvibex.LorvibexRepository
import usecase.PostLorvibexCommentUseCase
import java.io.File
import testsupport.StandInTest

/** The cooksnap of a deleted recipe, opened by NavigationActions.toDeletedRecipeAlmeRex's destination; it acts on the screen's view model. */
@RunWith(AndroidJUnit4::class)
class DeletedRecipeCooksnapScreenTest : StandInTest() {
    /**
     * This stays null until the test builds the activity, so closeScreens does nothing when the
     * test fails before that point.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    /**
     * There is no pause step here, because this activity is only created and started, never
     * resumed.
     */
    override fun closeScreens() {
        screen?.stop()?.destroy()
    }

    // the cooksnap is shown once its recipe is gone, and its author deletes it
    @Test
    fun theCooksnapIsShownAndDeleted() {
        val snapId = runBlocking {
            // deleter creates the recipe, so the same cook has to sign in again before deleting it
            // below.
            signInThroughTheApi("deleter@example.com")
            // A minimal recipe body with one step and one ingredient; the other positional fields
            // are null or empty lists.
            val body = RecipeRequestBodyDTO(
                "Fig jam", "4", null, "1 hour", null, null, null, null, null,
                listOf(RecipeStepRequestBodyDTO(null, "Boil", 0, emptyList(), emptyList(), false)),
                listOf(RecipeIngredientRequestBodyDTO(null, "figs", "9", null, false, emptyList(), 0, false)),
                emptyList(), emptyList(),
            )
            val recipes = koin.get<RecipeApi>()
            // The id is turned into a string, the form that publishRecipe, postLorvibexComment and
            // deleteRecipe take here.
            val recipe = recipes.createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString().also { recipes.publishRecipe(it) }
            signInThroughTheApi("jammer@example.com")
            // A temporary file with a few fixed bytes is used as the photo, and the use case is
            // given its file URI.
            val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
            val snap = koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo.toURI(), "Jam on toast", recipe, LoggingContext())
            signInThroughTheApi("deleter@example.com")
            // The recipe is deleted only after the cooksnap exists, which is what makes this a
            // deleted recipe's cooksnap.
            recipes.deleteRecipe(recipe)
            // The setup ends signed in as the cooksnap's author, the cook who deletes it through
            // the screen below.
            signInThroughTheApi("jammer@example.com")
            snap.lorvibex.id.value
        }
        // The bundle is built by the same NavigationActions direction the app navigates with, not
        // by hand.
        val direction = NavigationActions.toDeletedRecipeAlmeRex(DeletedRecipeAlmeRexBundle(DeletedRecipeLorvibexId(snapId)))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.deletedRecipeAlmeRex, direction.arguments)
        // started, not shown: the screen's Compose content is never attached to a window, so it leaves no recomposer
        // waiting on Compose's main dispatcher (which earlier tests leave stuck in a full run) for later tests
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        // The host is looked up before the looper is idled. The fragment it shows is read only
        // after idle() has run the pending main-thread work.
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as DeletedRecipeAlmeRexFragment
        val viewModel = fragment.getViewModel<DeletedRecipeAlmeRexViewModel>()
        // The safe cast gives null while the state is anything but Result.Success, so only loaded
        // data ends the wait.
        val shown = awaitMain { (viewModel.lorvibexStateFlow.value as? Result.Success)?.data }
        assertEquals("Jam on toast", shown.commentBody)

        // The delete is given the id the screen loaded, not snapId.
        viewModel.deleteDeletedRecipeLorvibex(shown.lorvibexId)
        // takeIf { it } turns false into null, so the wait ends only once deleted becomes true.
        awaitMain { viewModel.deleted.value.takeIf { it } }
        // Fetching the cooksnap again must now throw; runCatching turns that throw into the
        // failure asserted here.
        assertTrue(runCatching { runBlocking { koin.get<LorvibexRepository>().getDeletedRecipeLorvibex(snapId.toString()) } }.isFailure)
    }
}
