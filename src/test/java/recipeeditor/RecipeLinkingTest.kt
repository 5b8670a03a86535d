package recipeeditor

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import app.navigation.actions.NavigationActions
import app.search.SearchToolbarState
import app.search.SearchViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import recipe.linking.host.RecipeLinkingHostViewModel
import library.LibraryPartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** Linking a recipe into a step, opened as the editor's NavigationActions.toRecipeLinking opens it. */
@RunWith(AndroidJUnit4::class)
class RecipeLinkingTest : StandInTest() {
    private var opened: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        opened?.pause()?.stop()?.destroy()
    }

    private fun open(type: RecipeLinkingType): NavWrapperActivity {
        val action = NavigationActions.toRecipeLinking(type, 50, LocalId())
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), action.actionId, action.arguments)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { opened = it }.get()
    }

    // the titles of the cards the list shows, once its first page is in
    private fun RecyclerView.titles(): List<String> {
        repeat(500) {
            // the clock moves on too, so that the list's frames are laid out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (childCount > 0) return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.cardSecondTitleView).text.toString() }
            Thread.sleep(10)
        }
        throw AssertionError("the list stayed empty")
    }

    // the recipe page lists the cook's own recipes, on a single page without tabs
    @Test
    fun theRecipePageListsTheCooksRecipes() {
        LibraryPartTest.signInAndPublish(koin, "linking@example.com", "Plum dumplings", "Pea soup")
        val screen = open(RecipeLinkingType.RECIPES)
        val list = screen.findViewById<RecyclerView>(R.id.recipeLinkingRecyclerView)
        assertEquals(setOf("Plum dumplings", "Pea soup"), list.titles().toSet())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recipeLinkingHostTabLayout).visibility)
    }

    // tips and recipes: the host shows both pages under their tabs
    @Test
    fun tipsAndRecipesShowUnderTwoTabs() {
        LibraryPartTest.signInAndPublish(koin, "tabs@example.com")
        val tabs = open(RecipeLinkingType.TIPS_AND_RECIPES).findViewById<TabLayout>(R.id.recipeLinkingHostTabLayout)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Tips", "Recipes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    // the search reaches the pages once it has stayed unchanged for 400 ms ("pa" then "pan" gives "pan" only); a page
    // selected before any search gets the empty query
    @Test
    fun onlyASettledQueryReachesThePages() {
        val typed = RecipeLinkingHostViewModel()
        val seen = mutableListOf<SearchToolbarState?>()
        val watching = CoroutineScope(Dispatchers.Main).launch { typed.observeTabState().collect { seen += it } }
        typed.onViewEvent(SearchViewEvent.QueryChanged("pa"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        typed.onViewEvent(SearchViewEvent.QueryChanged("pan"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(null, SearchToolbarState.SearchQuery("pan")), seen)

        val paged = RecipeLinkingHostViewModel()
        paged.onViewEvent(SearchViewEvent.RestoreQuery)
        assertEquals(SearchToolbarState.SearchQuery(""), runBlocking { paged.observeTabState().first() })
        watching.cancel()
        listOf(typed, paged).forEach { it.viewModelScope.cancel() }
    }
}
