package recipeeditor

import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasTestTag
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SearchView
import android.view.View
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.recipe.edit.RecipeRepository
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditorEvent
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import recipe.edit.RecipeEditComposeFragmentArgs
import recipe.edit.RecipeEditComposeViewModel
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/**
 * A recipe's origin and labels: the place picked in the location picker the editor opens, and the labels picked
 * from the API's categories after the editor publishes the recipe.
 */
@RunWith(AndroidJUnit4::class)
class RecipeOriginAndLabelsTest : StandInTest() {
    // the published screen a test ends in may still animate after the Compose rule's teardown (compose-hang.md)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    override fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    // [clock]: how far each look moves the main looper's clock on (the picker's search waits for a still query)
    private fun until(clock: Duration = Duration.ZERO, condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(clock)
        condition()
    }

    private fun ChipGroup.names() = (0 until childCount).map { (getChildAt(it) as Chip).text.toString() }

    // the cook's draft, open in the editor, and the editor's view model once it has loaded it
    private fun openDraft(title: String): Triple<FragmentActivity, NavHostFragment, RecipeEditComposeViewModel> {
        val draft = runBlocking {
            koin.get<RecipeRepository>().createNewRecipe(
                Recipe(title = title, ingredients = listOf(Ingredient(rawText = "6 plums")), steps = listOf(Step(description = "Bake")))
            )
        }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle(recipeId = draft.id.value)).toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val editor = ViewModelProvider(host.childFragmentManager.fragments.last())[RecipeEditComposeViewModel::class.java]
        until { editor.nameField.text.toString() == title }
        return Triple(activity, host, editor)
    }

    private fun stored(title: String) = standIn.store.recipes.values.single { it.title == title }

    // the editor's origin row opens the location picker: a typed query lists the matching places of the stand-in, and
    // the one picked comes back to the editor as the recipe's origin, saved with it
    @Test
    fun aPlacePickedInTheLocationPickerIsSavedAsTheRecipesOrigin() {
        LibraryPartTest.signInAndPublish(koin, "origin@example.com")
        val (activity, _, editor) = openDraft("Pastel de nata")
        compose.onNodeWithTag("recipe_edit_list").performScrollToNode(hasTestTag("recipe_origin"))
        compose.onNodeWithTag("recipe_origin").performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(NavWrapperActivity::class.java, started.intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val search = picker.findViewById<Toolbar>(R.id.locationPickerToolbar)!!.menu.findItem(R.id.search).actionView as SearchView
        val list = picker.findViewById<RecyclerView>(R.id.locationPickerRecyclerView)!!
        fun listed() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

        search.setQuery("po", false)
        until(Duration.ofMillis(50)) { listed() == listOf("Lisbon, Portugal", "Porto, Portugal") }
        search.setQuery("lis", false)
        until(Duration.ofMillis(50)) { listed() == listOf("Lisbon, Portugal") }
        list.getChildAt(0).performClick()
        until { picker.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        until { compose.onAllNodesWithText("From Lisbon, Portugal").fetchSemanticsNodes().isNotEmpty() }
        until { editor.viewState.value.topAppBarData.isSaveDraftButtonEnabled }
        editor.submitViewEvent(RecipeEditorEvent.OnSaveButtonClicked)
        until { stored("Pastel de nata").origin?.name == "Lisbon, Portugal" }
    }

    // a draft published in the editor goes on to its labelling: the stand-in's categories, a pick moves up and is
    // saved on the recipe (it reads back), and continue goes on to the published screen
    @Test
    fun afterPublishingAPickedLabelIsSavedOnTheRecipe() {
        LibraryPartTest.signInAndPublish(koin, "labels@example.com")
        listOf("Breakfast", "Dessert", "Soup").forEach { standIn.store.addRecipeCategory(it) }
        val (_, host, editor) = openDraft("Plum cake")
        // changed (a change recomputes the top bar's buttons) and saved
        until {
            editor.nameField.setTextAndPlaceCursorAtEnd("Plum tart")
            editor.titleField.setTextAndPlaceCursorAtEnd("Grandma's")
            editor.viewState.value.topAppBarData.isPublishButtonEnabled
        }
        editor.submitViewEvent(RecipeEditorEvent.OnSaveButtonClicked)
        until { standIn.store.recipes.values.any { it.title == "Plum tart" } }
        editor.submitViewEvent(RecipeEditorEvent.OnPublishButtonClicked)
        until { editor.viewState.value.dialogsViewState is RecipeEditDialog.PublishRecipeWithoutImageDialog }
        editor.submitViewEvent(RecipeEditorEvent.OnPublishRecipeWithoutImageButtonClicked)

        until { host.navController.currentDestination?.id == Destinations.recipeLabelling }
        val labelling = host.childFragmentManager.fragments.last().requireView()
        val own: ChipGroup = labelling.findViewById(R.id.recipeCategoriesChipGroup)!!
        val more: ChipGroup = labelling.findViewById(R.id.moreRecipeCategoriesChipGroup)!!
        until { more.childCount == 3 }
        (more.getChildAt(1) as Chip).performClick()
        until { own.childCount == 1 }
        assertEquals(listOf(listOf("Dessert"), listOf("Breakfast", "Soup")), listOf(own.names(), more.names()))

        labelling.findViewById<View>(R.id.submitButton)!!.performClick()
        until { host.navController.currentDestination?.id == Destinations.recipePublished }
        val stored = stored("Plum tart")
        assertEquals(listOf(true, listOf("Dessert")), listOf(stored.published, standIn.store.recipeDto(stored).recipeCategories.map { it.name }))
        until { compose.onAllNodesWithText("Your recipe is published!").fetchSemanticsNodes().isNotEmpty() }
    }
}
