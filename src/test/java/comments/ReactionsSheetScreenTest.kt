/*
 * Tests the reactions sheet from end to end. Three cooks sign in through the API: one publishes a
 * recipe and the other two react to it. The reaction-list destination is then opened in
 * NavWrapperActivity under Robolectric. publishRecipe supplies the recipe, and find reaches the
 * sheet fragment one level down among child fragments. The test waits on the main thread for the
 * sheet, then for its three tabs, then for the reacters list, and asserts only after each has
 * appeared. The controller is kept in a field so closeScreens can tear down whatever the test
 * built.
 */
package comments

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import app.openapi.RecipeApi
import com.sellevik.android.recipe.search.restoftheworld.R
import com.google.android.material.tabs.TabLayout
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.home.reactionslist.ReactionListFragment
import com.torvera.android.openapi.data.RecipeIngredientRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeStepRequestBodyDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import reactioners.ReactionersFragment
import repository.reactions.ReactionsRepository
import testsupport.StandInTest

/** The reactions sheet, opened by NavigationActions.toReaction's destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ReactionsSheetScreenTest : StandInTest() {
    /**
     * Stays null until the test builds the activity, so closeScreens only tears down a screen that
     * was opened.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // Runs pause, stop and destroy in lifecycle order, and the ?. chain makes it a no-op when
        // no activity was built.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Must run as a signed-in cook inside a coroutine. It creates a recipe with one step and one
     * ingredient, publishes it and returns its id as the String that RecipeId takes.
     */
    private suspend fun publishRecipe(): String {
        val body = RecipeRequestBodyDTO(
            "Pear tart", "4", null, "1 hour", null, null, null, null, null,
            listOf(RecipeStepRequestBodyDTO(null, "Bake", 0, emptyList(), emptyList(), false)),
            listOf(RecipeIngredientRequestBodyDTO(null, "pears", "3", null, false, emptyList(), 0, false)),
            emptyList(), emptyList(),
        )
        val recipes = koin.get<RecipeApi>()
        // also publishes under the id that the create call returned and still hands that same id
        // string back.
        return recipes.createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString().also { recipes.publishRecipe(it) }
    }

    /**
     * Looks only one level down, among the child fragments of the activity's own fragments. It
     * returns null until a matching fragment is there, so it can be polled inside awaitMain.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull()

    // a tab for all reacters and one per emoji with its count; the first tab lists who reacted
    @Test
    fun theSheetListsTheReactionsAndWhoReacted() {
        // Each addReaction counts for the cook signed in last, so the order matters. The taster
        // gives ❤️ and the guest gives ❤️ and 😋, so ❤️ counts 2 and 😋 counts 1, from two distinct
        // reacters.
        val recipe = runBlocking {
            signInThroughTheApi("baker@example.com")
            val recipe = publishRecipe()
            val type = ReactionResourceType.Recipe(RecipeId(recipe))
            signInThroughTheApi("taster@example.com")
            koin.get<ReactionsRepository>().addReaction("❤️", type)
            signInThroughTheApi("guest@example.com")
            koin.get<ReactionsRepository>().run { addReaction("❤️", type); addReaction("😋", type) }
            type
        }
        val direction = NavigationActions.toReaction(recipe, null)
        // The direction's arguments go straight to the reactionList destination, so no navigation
        // from another screen is involved.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.reactionList, direction.arguments)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val sheet = awaitMain { screen!!.get().find<ReactionListFragment>()?.view }
        val tabs = sheet.findViewById<TabLayout>(R.id.tabs)
        // Three tabs means the all-reacters tab plus one tab for each of the two distinct emoji.
        awaitMain { tabs.tabCount.takeIf { it == 3 } }
        // Indexes 1 and 2 are the emoji tabs, with index 0 being the all-reacters tab. They are
        // compared as a set, so their order is not asserted.
        val emojiTabs = (1..2).map { tabs.getTabAt(it)!!.customView!! }
            .map { it.findViewById<TextView>(R.id.reactionTabEmoji).text.toString() to it.findViewById<TextView>(R.id.reactionTabCount).text.toString() }
        assertEquals(setOf("❤️" to "2", "😋" to "1"), emojiTabs.toSet())
        // The reacters list sits in the ReactionersFragment nested in the sheet. The wait is for
        // two rows: the guest appears once even though they reacted twice.
        val reacters = awaitMain {
            screen!!.get().find<ReactionListFragment>()!!.childFragmentManager.fragments.filterIsInstance<ReactionersFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.reactersList)?.takeIf { it.adapter!!.itemCount == 2 }
        }
        // Reads the laid-out rows; the expected names are those the two reacting cooks got at
        // sign-in.
        val names = (0 until reacters.childCount).map { reacters.getChildAt(it).findViewById<TextView>(R.id.primaryText).text.toString() }
        assertEquals(setOf("taster", "guest"), names.toSet())
    }
}
