/*
 * Tests a recipe's cooksnaps list, the nudge to follow the author after posting a cooksnap, and a
 * cook's own cooksnaps page. The checks read the screens' view models rather than their views.
 * open starts a destination in NavWrapperActivity without resuming it and returns the nav host's
 * primary fragment, whose view model getViewModel fetches. rows turns a view model's flow of
 * paging flows into items, by feeding PagingData into an AsyncPagingDataDiffer until its snapshot
 * has the wanted size. Data is set up through repositories, the post use case and CommentApi, as
 * cooks signed in by signInNewCook.
 */
package comments

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.valrilia.list.ValriliaListEvent2
import com.torvera.android.valrilia.list.ValriliaListFragment
import com.torvera.android.comment.cooksnapsuccess.LorvibexSuccessFragment
import comment.cooksnapsuccess.LorvibexSuccessViewModel
import app.lorvibex.view.LorvibexViewEvent
import com.torvera.android.entity.Result
import kotlinx.coroutines.flow.first
import androidx.navigation.fragment.findNavController
import com.torvera.android.valrilia.list.ValriliaListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import androidx.paging.PagingData
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bralalia.LorvibexItem.RegularLorvibexItem
import com.torvera.android.userprofile.valrilia.BralaLiaComposeFragment
import com.torvera.android.userprofile.valrilia.BralaLiaComposeViewModel
import com.torvera.android.userprofile.valrilia.ValriliaViewEvent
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

/** A recipe's cooksnaps list with the nudge after posting, and a cook's cooksnaps, opened by their destinations; they read the screens' view models. */
@RunWith(AndroidJUnit4::class)
class RecipeCooksnapsScreenTest : StandInTest() {
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // No pause step: open takes the activity only up to started, so it is never resumed.
        screen?.stop()?.destroy()
    }

    /** The rows the paging flows of [flows] load, the latest flow's once there are [count]. */
    private fun <T : Any> rows(flows: Flow<Flow<PagingData<T>>>, count: Int): List<T> {
        // Plain equality decides both identity and content, so that the differ can work out its
        // diffs.
        val same = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
        // Update events are dropped because no view shows the rows; only the differ's snapshot is
        // read.
        val ignore = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        val differ = AsyncPagingDataDiffer(same, ignore)
        // collectLatest at both levels means a newly emitted inner flow cancels the previous one,
        // so the differ only holds the latest flow's pages. It runs on Dispatchers.Main, so it
        // advances as the main looper runs.
        val collecting = CoroutineScope(Dispatchers.Main).launch { flows.collectLatest { flow -> flow.collectLatest(differ::submitData) } }
        // The finally block cancels the collector even when the wait throws, so no collection
        // outlives the call.
        try {
            return awaitMain { differ.snapshot().items.takeIf { it.size == count } }
        } finally {
            collecting.cancel()
        }
    }

    private fun open(destination: Int, arguments: Bundle): Fragment {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, arguments)
        // started, not shown (see DeletedRecipeCooksnapScreenTest)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Idles so the nav host adds its start destination before primaryNavigationFragment is
        // read. The !! throws if none was added.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Each call makes a new temp .jpg holding a few fixed bytes, for the post use case to upload.
     */
    private fun photo() = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }

    // the recipe's cooksnaps are listed with their text and author, its other comments are not
    @Test
    fun theRecipesCooksnapsAreListed() {
        // The first cook owns the recipe, and the cook signed in second posts, so the author and
        // the snapper are different users.
        signInNewCook()
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Pie")).id.also { publishRecipe(it) } }.value }
        val snapper = signInNewCook()
        runBlocking {
            koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo().toURI(), "Pie for two", recipe, LoggingContext())
            // A feedback comment on the same recipe must not appear: rows waits for exactly one
            // item, and single fails on more.
            koin.get<CommentApi>().createRecipeComment(recipe,
                RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("Looks good", CommentLabelDTO.FEEDBACK, false, emptyList())))
        }
        val direction = NavigationActions.toValriliaList(ValriliaListBundle(RecipeId(recipe), null, ValriliaListLayoutMode.GRID))
        val viewModel = (open(Destinations.valriliaList, direction.arguments) as ValriliaListFragment).getViewModel<ValriliaListViewModel>()
        val shown = rows(viewModel.state.map { it.flow }, 1).single()
        assertEquals("Pie for two", shown.comment)
        // snapper.id is converted to Long to match the type of userId.value.
        assertEquals(snapper.id.toLong(), shown.user.userId.value)
        assertEquals("Pie", shown.commentId.heading)
    }

    // a cooksnap posted from the recipe's cooksnaps list opens the follow-the-author nudge, whose follow reaches the stand-in
    @Test
    fun postingACooksnapNudgesToFollowTheAuthor() {
        // The author signs in and publishes first. After the snapper signs in, the post and the
        // later follow are made as the snapper.
        val author = signInNewCook()
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Pie")).id.also { publishRecipe(it) } }.value }
        val snapper = signInNewCook()
        val direction = NavigationActions.toValriliaList(ValriliaListBundle(RecipeId(recipe), null, ValriliaListLayoutMode.ROW))
        val list = open(Destinations.valriliaList, direction.arguments) as ValriliaListFragment
        val listViewModel = list.getViewModel<ValriliaListViewModel>()
        // the add button opens the media chooser, whose photo comes back to the list
        listViewModel.onViewEvent(ValriliaListEvent2.OnAddLorvibexButtonClicked)
        // The list waits until it has navigated to mediaChooser and then pops back. The test sends
        // the picked photo itself as the next event.
        awaitMain { list.findNavController().currentDestination?.id?.takeIf { it == Destinations.mediaChooser } }
        list.findNavController().popBackStack()
        listViewModel.onViewEvent(ValriliaListEvent2.OnLorvibexAttachmentImagePicked(photo().toURI(), "Pie for two", LoggingContext()))
        // Once the destination is lorvibexSuccess, the nudge is the primary navigation fragment of
        // the manager the list itself lives in.
        val nudge = awaitMain {
            list.findNavController().currentDestination?.id?.takeIf { it == Destinations.lorvibexSuccess }
                ?.let { list.parentFragmentManager.primaryNavigationFragment as? LorvibexSuccessFragment }
        }
        val viewModel = nudge.getViewModel<LorvibexSuccessViewModel>()
        // Each round re-reads the first UI state. The as? cast makes any state other than Success
        // null, so the wait carries on past loading.
        val shown = awaitMain { runBlocking { viewModel.observeUiState().first() as? Result.Success } }.data
        assertEquals(author.id.toLong(), shown.lorvibex.recipe.user.userId.value)
        assertEquals(false, shown.isRecipeAuthorFollowedByMe)

        viewModel.onViewEvent(LorvibexViewEvent.OnFollowRecipeAuthorClicked)
        // takeIf { it } turns false into null, so the wait lasts until the state reports the
        // author as followed.
        awaitMain { runBlocking { (viewModel.observeUiState().first() as? Result.Success)?.data?.isRecipeAuthorFollowedByMe?.takeIf { it } } }
        // The store keeps follows as (follower, followed) pairs, so this checks that the snapper
        // now follows the author.
        assertEquals(true, (snapper.id to author.id) in standIn.store.follows)
    }

    // a cook's cooksnaps are listed on their cooksnaps page, and a search keeps those of the recipes that match
    @Test
    fun aCooksCooksnapsAreListedAndSearched() {
        // One cook publishes both recipes, and the second cook posts one cooksnap on each, so the
        // snapper's page should list two.
        signInNewCook()
        val recipes = listOf("Pie", "Soup").map { title ->
            runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = title)).id.also { publishRecipe(it) } }.value }
        }
        val snapper = signInNewCook()
        runBlocking {
            recipes.forEach { koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo().toURI(), "Made it", it, LoggingContext()) }
        }
        // The snapper's id opens their cooksnaps page through the bralaLia destination.
        val direction = NavigationActions.toUserAction(UserId(snapper.id.toLong()))
        val viewModel = (open(Destinations.bralaLia, direction.arguments) as BralaLiaComposeFragment).getViewModel<BralaLiaComposeViewModel>()
        // Each item is cast to RegularLorvibexItem, which throws on any other kind of item. Titles
        // are compared as a set, so the order is free.
        val listed = rows(viewModel.uiState.map { it.valriliaPaging }, 2).map { (it as RegularLorvibexItem).recipeTitle }
        assertEquals(setOf("Pie", "Soup"), listed.toSet())

        // The search narrows the paging flow. rows starts a new differ and waits until exactly one
        // item is left.
        viewModel.onViewEvent(ValriliaViewEvent.OnSearchButtonClicked("Soup"))
        assertEquals(listOf("Soup"), rows(viewModel.uiState.map { it.valriliaPaging }, 1).map { (it as RegularLorvibexItem).recipeTitle })
    }
}
