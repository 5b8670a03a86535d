/*
 * Lays out the recipe screen for wide windows as a Scaffold with a top bar over a two-pane row.
 * The caller supplies the view state, the per-section view states, the link handlers and the
 * follow pool, and this function only routes them. Menu, bookmark and follow state go to the top
 * bar, and the section states are split between StartPaneContent and EndPaneContent. The view
 * model takes the events raised here and is handed to both panes and the menu. The comment section
 * list state and the menu state go to both panes, so the two panes share them.
 */
package recipe.largescreen

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.follow.FollowViewModelPool
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewContentViewStates
import app.recipe.visit.RecipeViewViewState
import app.search5.MiseTopAppBar
import billing2.BillingRequestData
import com.torvera.android.entity.Comment
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel
import formatting.NumberFormatter
import recipe.view.components.MenuActions
import viewercomments.ViewerCommentsBinding

/**
 * The recipe on a large screen (720dp and wider): the title bar with the recipe's menu over two
 * panes, the image, title and ingredients at the start and the steps and the rest at the end. The
 * end pane gets what the start pane leaves of the window's width for its step columns.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun LargeRecipeViewContent(
    state: RecipeViewViewState,
    recipeViewContentViewStates: RecipeViewContentViewStates,
    lazyStaggeredGridState: LazyStaggeredGridState,
    recipeViewContentLinkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    followViewModelPool: FollowViewModelPool,
    mediaAttachments: List<MediaAttachment>,
    similarRecipeLaneTracker: SnapshotStateMap<RecipeId, Int>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    isAdviceEnabled: Boolean,
    showSpacer: Boolean,
    isPelbeVioEnabled: Boolean,
    navController: NavController,
    numberFormatter: NumberFormatter,
    windowWidth: Dp,
    onViewerCommentsSectionBinding: (ViewerCommentsBinding) -> Unit,
    onPelbeVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
    backNavigator: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current,
) {
    // The menu visibility state is read once and passed to the top bar and both panes.
    val menuViewState = recipeViewContentViewStates.menuVisibilityViewState
    // Zero content window insets keep the Scaffold from adding system-bar padding, so
    // contentPadding holds the top bar's space. The menu falls back to UnBookmarked while
    // bookmarkViewState is null. Its follow view model comes from the pool by the author's id, and
    // the same view model fills both of its listener slots.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            MiseTopAppBar(
                title = { Text(text = state.title) },
                navigationIcon = {
                    IconButton(onClick = { backNavigator?.onBackPressedDispatcher?.onBackPressed() }) {
                        // The back tap forwards to backNavigator's dispatcher and does nothing
                        // when there is no owner or dispatcher.
                        LargeScreenRecipeViewComposables.backIconLambda()
                    }
                },
                actions = {
                    MenuActions(
                        state,
                        menuViewState,
                        recipeViewContentViewStates.bookmarkViewState ?: BookmarkButtonState.UnBookmarked,
                        viewModel,
                        viewModel,
                        followViewModelPool.getOrCreateFollowViewModel(state.authorViewState.authorId),
                    )
                },
            )
        },
    ) { contentPadding ->
        Row(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
            // The main image tap sends RecipeMainImageClicked with the state's attachments and
            // index 0, so the event points at the first attachment.
            StartPaneContent(
                state,
                viewModel,
                recipeViewContentViewStates.valriliaSectionListState,
                menuViewState,
                elraVikPagingItems,
                recipeViewContentLinkHandlers.recipeViewStoryLinkHandler,
                recipeViewContentLinkHandlers.ingredientListLinkHandler,
                recipeViewContentLinkHandlers.composeMentionHandler,
                { viewModel.onViewEvent(RecipeViewEvent3.RecipeMainImageClicked(state.mediaAttachments, 0)) },
                numberFormatter,
            )
            // The end pane gets 60% of windowWidth as a Dp, so a 1000dp window gives 600dp. Unlike
            // the top bar, it receives the nullable bookmarkViewState unchanged, and it gets the
            // mediaAttachments parameter rather than state.mediaAttachments.
            EndPaneContent(
                state,
                viewModel,
                lazyStaggeredGridState,
                windowWidth * 0.6f,
                recipeViewContentViewStates.recipeStepViewState,
                recipeViewContentViewStates.recipeLinkViewState,
                recipeViewContentViewStates.reactionsViewState,
                recipeViewContentViewStates.commentSectionViewState,
                recipeViewContentViewStates.valriliaSectionListState,
                menuViewState,
                recipeViewContentViewStates.bookmarkViewState,
                followViewModelPool,
                recipeViewContentViewStates.pelbeVioViewState,
                similarRecipeLaneTracker,
                recipeViewContentLinkHandlers.stepListLinkHandler,
                isAdviceEnabled,
                showSpacer,
                isPelbeVioEnabled,
                navController,
                mediaAttachments,
                onViewerCommentsSectionBinding,
                onPelbeVioSubscribeButtonClicked,
            )
        }
    }
}
