package recipeeditor

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.RecipeApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest
import navigation.CreateMyVersionBottomSheetDialogFragmentArgs
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The create-my-version sheet: the cook's own version of a recipe, saved as his draft and opened in the editor. */
@RunWith(AndroidJUnit4::class)
class CreateMyVersionTest : StandInTest() {
    // the editor a test ends in may still animate after the Compose rule's teardown (compose-hang.md)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    /**
     * Order 1 puts this rule inside afterCompose, so afterCompose's teardown runs after this
     * rule's own.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Reverse order closes the most recently opened activity first.
     */
    override fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Waits up to 10 seconds, idling the main looper before each check so that posted work can
     * run.
     */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun openSheet(recipeId: String): Pair<FragmentActivity, NavController> {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.createMyVersion,
            CreateMyVersionBottomSheetDialogFragmentArgs(recipeId).toBundle()
        )
        // Kept in screens so that closeScreens takes the activity down after the test.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's nav host controller, read for the current destination and the back stack.
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    // the sheet's own view (a dialog's, outside the activity's)
    private fun FragmentActivity.sheet(): View =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.fragments.last().requireView()

    // another cook's recipe: "create" saves the cook's own draft with its title, ingredients and steps, and opens it in
    // the editor
    @Test
    fun createSavesTheCooksOwnVersionAndOpensItInTheEditor() {
        // The first cook signed in owns the original recipe.
        LibraryPartTest.signInAndPublish(koin, "fig.cook@example.com")
        val original = runBlocking {
            // Created as this cook's recipe, then published through the API by its id.
            koin.get<RecipeRepository>().createNewRecipe(
                Recipe(title = "Fig tart", ingredients = listOf(Ingredient(rawText = "6 figs")), steps = listOf(Step(description = "Bake the figs")))
            ).also { koin.get<RecipeApi>().publishRecipe(it.id.value) }
        }
        LibraryPartTest.signInAndPublish(koin, "me@example.com")
        // single requires exactly one stored user with this email.
        val me = standIn.store.users.values.single { it.email == "me@example.com" }
        val (activity, navController) = openSheet(original.id.value)
        // Before any tap, the sheet's destination is the current one.
        assertEquals(Destinations.createMyVersion, navController.currentDestination!!.id)

        activity.sheet().findViewById<View>(R.id.createButton).performClick()
        // Creating the version navigates to the editor, so the wait ends on that destination.
        until { navController.currentDestination!!.id == Destinations.recipeEdit }
        // Exactly one stored recipe may belong to me: the version just saved.
        val version = standIn.store.recipes.values.single { it.userId == me.id }
        assertEquals("Fig tart", version.title)
        assertEquals(false, version.published)
        assertEquals(listOf("6 figs"), version.ingredients.map { it.quantityAndName })
        assertEquals(listOf("Bake the figs"), version.steps.map { it.description })
        // The editor's bundle argument names the new version's id as a string.
        assertEquals(version.id.toString(), navController.currentBackStackEntry!!.arguments!!.getParcelable<EditRecipeBundle>("bundle")!!.recipeId)
    }

    // a recipe that can't be had: "create" tells so and the sheet stays; close dismisses it
    @Test
    fun aFailedVersionIsToldAndCloseDismissesTheSheet() {
        LibraryPartTest.signInAndPublish(koin, "lost@example.com")
        // An id under which no recipe was created in this test.
        val (activity, navController) = openSheet("999999")
        activity.sheet().findViewById<View>(R.id.createButton).performClick()
        // The toast text is compared exactly, and the wait ends once it is the latest toast.
        until { ShadowToast.getTextOfLatestToast() == "Your version could not be created. Try again." }
        assertEquals(Destinations.createMyVersion, navController.currentDestination!!.id)

        activity.sheet().findViewById<View>(R.id.closeButton).performClick()
        // Closing may finish the activity or move off the sheet's destination, and either ends the
        // wait; the ?. covers a destination that is gone.
        until { activity.isFinishing || navController.currentDestination?.id != Destinations.createMyVersion }
    }
}
