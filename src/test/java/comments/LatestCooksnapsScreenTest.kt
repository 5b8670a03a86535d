/*
 * One Robolectric test opens the viewAllLatestValrilia destination with the network-feed
 * arguments. It checks that the cooksnaps posted on two recipes are listed, and that a click event
 * navigates to the detail. A first cook creates two recipes, and a second cook posts one photo
 * cooksnap on each. The screen is only created and started. Its paging data is read by collecting
 * the view model's pagingDataFlow into an AsyncPagingDataDiffer owned by the test. That collection
 * is cancelled once the wait for two items ends, whether or not it succeeds.
 */
package comments

import android.annotation.SuppressLint
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.ui.views.latestcooksnaps.LorvibexEvent
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaFragment
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaViewModel
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import usecase.PostLorvibexCommentUseCase
import java.io.File
import testsupport.StandInTest

/** The latest cooksnaps, all of them, opened as the network feed opens them; it reads the screen's view model. */
@RunWith(AndroidJUnit4::class)
class LatestCooksnapsScreenTest : StandInTest() {
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.stop()?.destroy()
    }

    // the latest cooksnaps of every recipe are listed, and a tap on one opens its detail
    @Test
    fun theLatestCooksnapsAreListedAndOpenTheirDetail() {
        // The first cook owns the recipes. The second sign-in below makes a different cook the
        // author of the cooksnaps.
        signInNewCook()
        val recipes = listOf("Pie", "Soup").map { title ->
            runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = title)).id.also { publishRecipe(it) } }.value }
        }
        signInNewCook()
        // The same temporary file is the photo for both cooksnaps.
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        runBlocking {
            // Each body includes the recipe id, so recipe 12 gets "Made 12" and every listed body
            // can be traced back to its recipe.
            recipes.forEach { koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo.toURI(), "Made $it", it, LoggingContext()) }
        }
        // Only this direction's arguments are used; the destination given to createIntent is
        // viewAllLatestValrilia.
        val direction = NavigationActions.toFindMethodNav(LegacyFindMethod.NETWORK_FEED)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.viewAllLatestValrilia, direction.arguments)
        // The activity is created and started but never resumed, so closeScreens leaves out pause.
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.childFragmentManager.primaryNavigationFragment as ViewAllLatestValriliaFragment
        val viewModel = list.getViewModel<ViewAllLatestValriliaViewModel>()

        // Items match by id, and their contents match by equals.
        val same = object : DiffUtil.ItemCallback<Lorvibex>() {
            override fun areItemsTheSame(oldItem: Lorvibex, newItem: Lorvibex) = oldItem.id == newItem.id
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Lorvibex, newItem: Lorvibex) = oldItem == newItem
        }
        // Updates are dropped because the test reads the differ's snapshot, not any view.
        val ignore = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        val differ = AsyncPagingDataDiffer(same, ignore)
        // collectLatest cancels a submitData still running when newer PagingData arrives, so the
        // differ ends up with the latest data.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.pagingDataFlow.collectLatest(differ::submitData) }
        val shown = try {
            // The wait continues until exactly two items are loaded, one for each recipe.
            awaitMain { differ.snapshot().items.takeIf { it.size == 2 } }
        } finally {
            // The collection is cancelled in finally, so a failed wait leaves no collector running
            // on the main dispatcher.
            collecting.cancel()
        }
        // The bodies are compared as sets, so the order of the list does not matter here.
        assertEquals(recipes.map { "Made $it" }.toSet(), shown.map { it.body }.toSet())

        // a row's tap
        viewModel.handleViewEvent(LorvibexEvent.LorvibexInfoClicked(shown.first()))
        // The wait ends only when the nav controller reaches almeRex; any other destination gives
        // null.
        awaitMain { list.findNavController().currentDestination?.id?.takeIf { it == Destinations.almeRex } }
    }
}
