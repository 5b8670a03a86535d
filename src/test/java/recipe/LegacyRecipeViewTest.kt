/*
 * Signs a cook in, creates and publishes a recipe of theirs, then opens the recipe view the way
 * callers do. It goes through RecipeViewActivity.launch from a plain host activity and builds the
 * screen from the intent that launch started. The title is awaited because it fills in only after
 * loading. The options menu is then built by hand on a RoboMenu. Selecting its stats item must
 * start RecipeStatActivity carrying the same recipe.
 */
package recipe

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.recipe.stats.RecipeStatActivity
import com.torvera.android.recipe.view.RecipeViewActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.image.Transition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import testsupport.StandInTest

/** The legacy recipe view, opened by its companion with the cook's published recipe: it shows it, and its stats item opens the recipe's stats. */
@RunWith(AndroidJUnit4::class)
class LegacyRecipeViewTest : StandInTest() {
    @Test
    fun theOwnersRecipeShowsAndItsStatsItemOpensTheStats() {
        val recipe = runBlocking {
            signInThroughTheApi("legacy-view@example.com")
            // Loads the signed-in cook as the current user before the recipe is created.
            koin.get<CurrentUserRepository>().fetchCurrentUser()
            val repository = koin.get<RecipeRepository>()
            // publishRecipe returns the published recipe, which is both launched and later
            // compared by id.
            repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Fig jam")).id)
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        RecipeViewActivity.launch(host, recipe, Transition.STACK, LegacyFindMethod.RECIPE)
        val screen = Robolectric.buildActivity(RecipeViewActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { screens += it }.get()
        // ifEmpty { null } reports a title that is not yet filled in as null to awaitMain.
        assertEquals("Fig jam", awaitMain { screen.findViewById<TextView>(R.id.recipeTitle).text.toString().ifEmpty { null } })

        // the owner's published recipe: the menu offers its stats
        val menu = RoboMenu(screen).also { screen.onCreateOptionsMenu(it) }
        // The item must be visible for the owner of a published recipe.
        val stats = menu.findItem(R.id.menu_item_stats)
        assertTrue(stats.isVisible)
        // Selecting is called directly on the activity, since no real menu is shown under
        // Robolectric.
        screen.onOptionsItemSelected(stats)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(RecipeStatActivity::class.java.name, opened.component?.className)
        // Only the id of the Parcelable passed under recipeKey is compared.
        assertEquals(recipe.id, opened.getParcelableExtra<Recipe>("recipeKey")?.id)
    }
}
