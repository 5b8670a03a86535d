/*
 * Drives the two older recipe editors under Robolectric: each test signs in a new account, types a
 * title and one ingredient, presses the editor's save or post button, then polls the recipes in
 * standIn.store until one matches. The legacy activity is reached through openLegacyEditor, which
 * runs the launcher from a bare AppCompatActivity host and returns the intent the launcher
 * started, so the editor is built from exactly the extras the launcher put in. The view-based
 * editor is started instead as a NavWrapperActivity destination. Every controller built is added
 * to screens, and every read of the store holds its lock.
 */
package recipeeditor

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.modules.recipe.R
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.recipe.edit.RecipeEditActivity
import com.torvera.android.recipe.edit.RecipeEditLauncherImpl
import com.torvera.android.recipe.view.RecipeViewActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import androidx.test.core.app.ApplicationProvider
import editor.RecipeEditFragmentArgs
import navigation.Destinations
import com.torvera.android.ui.views.recipe.RecipeLaunchView
import library.LibraryPartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest

/**
 * The older editors: the legacy activity, opened by its launcher with a new recipe made on the API stand-in (its
 * save opens the legacy recipe view), and the view-based editor, opened as its destination of the home graph; each edited and saved there.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyRecipeEditorTest : StandInTest() {
    /**
     * The legacy path end to end: launcher, editor, save, then the recipe view the editor starts.
     */
    @Test
    fun aNewRecipeTypedInTheLegacyEditorIsSavedOnTheServer() {
        // Only the intent is used here; the host matters only in the test that builds a second
        // intent.
        val intent = openLegacyEditor("legacy@example.com").second

        val editor = Robolectric.buildActivity(RecipeEditActivity::class.java, intent).setup().also { screens += it }.get()
        editor.findViewById<EditText>(R.id.recipeTitleEdit).setText("Plum jam")
        // The click adds the first ingredient row, the one read back at adapter position 0 below.
        editor.findViewById<android.view.View>(R.id.addIngredientButton).performClick()
        val ingredients = editor.findViewById<RecyclerView>(R.id.recyclerView)
        // Each try measures the list (a spec of 0 is unspecified) and lays it out by hand, because
        // findViewHolderForAdapterPosition only finds holders that a layout pass has bound; until
        // then the chain gives null and awaitMain tries again.
        val line = awaitMain {
            ingredients.measure(0, 0); ingredients.layout(0, 0, 1000, 2000)
            ingredients.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<EditText>(R.id.ingredientEdit)
        }
        line.setText("1 kg plums")
        editor.findViewById<android.view.View>(R.id.doneButton).performClick()

        // the stand-in writes a recipe field by field: the save is in once its ingredients are
        val saved = awaitMain(10_000) { synchronized(standIn.store) { standIn.store.recipes.values.singleOrNull { it.title == "Plum jam" && it.ingredients.isNotEmpty() } } }
        assertEquals(listOf("1 kg plums"), saved.ingredients.map { it.quantityAndName })
        // A save from this editor leaves the recipe unpublished.
        assertEquals(false, saved.published)
        // saved, the editor opens the draft in the legacy recipe view, which shows it with its publish button
        val page = Robolectric.buildActivity(RecipeViewActivity::class.java, awaitMain { shadowOf(editor).nextStartedActivity })
            .setup().also { screens += it }.get()
        // ifEmpty turns a still-empty title into null, so the wait goes on until the view has
        // shown the loaded draft.
        assertEquals("Plum jam", awaitMain { page.findViewById<TextView>(R.id.recipeTitle).text.toString().ifEmpty { null } })
        // The publish button shows because the draft is not published yet.
        assertEquals(android.view.View.VISIBLE, page.findViewById<TextView>(R.id.publishButton).visibility)
    }

    // another recipe handed to the legacy editor over unsaved edits: the save its dialog offers saves those edits
    @Test
    fun anotherRecipeOpenedOverUnsavedEditsSavesTheEditsFirst() {
        // The host is kept as the context of the second intent below.
        val (host, intent) = openLegacyEditor("legacy2@example.com")
        val editor = Robolectric.buildActivity(RecipeEditActivity::class.java, intent)
            .setup().also { screens += it }
        editor.get().findViewById<EditText>(R.id.recipeTitleEdit).setText("Fig jam")

        // newIntent hands the running editor a second intent, with a Recipe of id "other" under
        // "recipeKey", while "Fig jam" is still unsaved; that is what raises the dialog whose
        // positive button is clicked next.
        editor.newIntent(Intent(host, RecipeEditActivity::class.java).putExtra("recipeKey", Recipe(id = RecipeId("other"))))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // singleOrNull gives null for no match and for two, so a doubled save would keep the wait
        // going until it fails.
        val saved = awaitMain(10_000) { synchronized(standIn.store) { standIn.store.recipes.values.singleOrNull { it.title == "Fig jam" } } }
        assertEquals(false, saved.published)
    }

    /** A new cook's new recipe, opened by the legacy editor's launcher from a host screen: the host and the editor's intent. */
    private fun openLegacyEditor(email: String): Pair<AppCompatActivity, Intent> {
        LibraryPartTest.signInAndPublish(koin, email)
        // refreshCache suspends; runBlocking makes sure it has returned before the launcher runs.
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        // Progress is ignored; showError rethrows, so a failed launch fails the test rather than
        // leaving it waiting.
        val view = object : RecipeLaunchView {
            override fun showProgress() = Unit
            override fun hideProgress() = Unit
            override fun showError(error: Throwable) = throw error
        }
        RecipeEditLauncherImpl().openRecipeWithTransition(host, host.lifecycle, Transition.STACK, SearchEventSource.RECIPE, view)
        // nextStartedActivity is null until the launcher has started the editor, so awaitMain
        // retries until the intent is there.
        return host to awaitMain { shadowOf(host).nextStartedActivity }
    }

    @Test
    fun aNewRecipeTypedInTheViewBasedEditorIsPublished() {
        LibraryPartTest.signInAndPublish(koin, "viewbased@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEditLegacy, RecipeEditFragmentArgs().toBundle()
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // findViewById returns null until the editor's fragment view is attached inside the
        // wrapper, so the field is awaited.
        val title = awaitMain { screen.findViewById<EditText>(R.id.recipeTitleText) }
        title.setText("Pear tart")
        val ingredients = screen.findViewById<RecyclerView>(R.id.ingredientsList)
        val line = awaitMain {
            ingredients.measure(0, 0); ingredients.layout(0, 0, 1000, 2000)
            ingredients.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<EditText>(R.id.ingredientEdit)
        }
        line.setText("3 pears")
        screen.findViewById<android.view.View>(R.id.postButton).performClick()

        // Unlike the legacy save, posting here must leave the recipe published; the match requires
        // the published flag as well as the title.
        val published = awaitMain(10_000) { synchronized(standIn.store) { standIn.store.recipes.values.singleOrNull { it.title == "Pear tart" && it.published } } }
        assertEquals(listOf("3 pears"), published.ingredients.map { it.quantityAndName })
    }
}
