/*
 * Lays out the idle recipe screen for large displays as a top app bar above two side-by-side
 * panes. State and callbacks from the caller are passed down to the bar and the panes. The screen
 * itself keeps only remembered scroll objects. One nested-scroll interop connection is shared by
 * both panes, while the staggered-grid scroll state goes to the end pane alone. Image taps in the
 * bar and the start pane open the recipe's own attachments at index 0, while the end pane gets the
 * separate mediaAttachments list.
 */
package recipe.selberio.largescreen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.paging.compose.LazyPagingItems
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.recipe.media.RecipeStepViewState
import app.recipe.media.ViewEventHandler
import app.recipe.visit.RecipeViewViewState
import melririo.SelbeRioRecipeEventHandler
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import recipe.topappbar.LargeScreenSelbeRioRecipeTopAppBar

/**
 * The opt-in is needed because TopAppBarDefaults belongs to experimental Material3 API. Besides
 * the remembered scroll objects, parameters are renamed as they are forwarded: servingOffset
 * becomes the start pane's servings, and sidePaneWidth becomes the end pane's horizontalPadding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LargeScreenSelbeRioRecipeIdleScreen(
    recipeViewState: RecipeViewViewState,
    mediaAttachments: List<MediaAttachment>,
    lorvibexImageList: List<Image>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    valriliaCount: Int,
    sidePaneWidth: Float,
    mentionHandler: MentionLinkHandler,
    linkHandler: TextLinkHandler,
    isPinned: Boolean,
    servingOffset: Int,
    state: BookmarkButtonState,
    showAdvice: Boolean,
    isCommentable: Boolean,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onBackClicked: () -> Unit,
    onClickSaveReminderDismiss: () -> Unit,
    onClickPinIcon: () -> Unit,
    onClickBookmarkIcon: () -> Unit,
    onClickShareIcon: () -> Unit,
    onAddLorvibexButtonClicked: () -> Unit,
    onRecipeIdLinkClicked: (recipeId: String) -> Unit,
    onValriliaListClicked: () -> Unit,
    selbeRioRecipeViewEventListener: SelbeRioRecipeEventHandler,
    recipeStepViewState: RecipeStepViewState,
    recipeStepViewEventListener: ViewEventHandler,
    modifier: Modifier = Modifier
) {
    // Remembered so the grid's scroll position survives recomposition.
    val scrollState = rememberLazyStaggeredGridState()
    // Pinned behaviour keeps the bar in place instead of scrolling it away. Its
    // nestedScrollConnection is installed on the Scaffold so that scrolling inside either pane
    // reaches the bar's scroll state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // This connection bridges Compose nested scrolling to an enclosing View-based scrolling
    // parent. A single remembered instance is given to both panes, so they report through the same
    // connection.
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()

    // A Material 2 Scaffold hosts the Material3 bar. Zero contentWindowInsets means contentPadding
    // carries no system-bar insets, only the space the Scaffold reserves for its bars.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LargeScreenSelbeRioRecipeTopAppBar(
                recipeViewState = recipeViewState,
                bookmarkButtonState = state,
                isPinned = isPinned,
                onClickRecipeImage = { onMediaClicked(recipeViewState.mediaAttachments, 0) },
                onClickBack = onBackClicked,
                onClickPinIcon = onClickPinIcon,
                onClickBookmarkIcon = onClickBookmarkIcon,
                onClickSaveReminderDismiss = onClickSaveReminderDismiss,
                onClickShareIcon = onClickShareIcon,
                modifier = Modifier
                    .fillMaxWidth(),
                scrollBehavior = scrollBehavior
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { contentPadding ->
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = contentPadding.calculateBottomPadding())
        ) {
            // The start pane's separateIngredientEnabled flag is read from recipeViewState. Its
            // image tap, like the bar's, calls onMediaClicked(recipeViewState.mediaAttachments,
            // 0), so for attachments [a, b, c] the viewer opens at a. The end pane below instead
            // receives onMediaClicked unchanged, so it chooses its own index.
            StartPaneContent(
                state = recipeViewState,
                nestedScrollInterop = nestedScrollInteropConnection,
                lorvibexImageList = lorvibexImageList,
                elraVikPagingItems = elraVikPagingItems,
                servings = servingOffset,
                selbeRioRecipeViewEventListener = selbeRioRecipeViewEventListener,
                mentionHandler = mentionHandler,
                linkHandler = linkHandler,
                separateIngredientEnabled = recipeViewState.isSeparateIngredientEnabled,
                onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                onClickRecipeImage = { onMediaClicked(recipeViewState.mediaAttachments, 0) },
                onValriliaListClicked = onValriliaListClicked,
                modifier = Modifier.padding(contentPadding)
            )

            // The pane width is given by the sidePaneWidth fraction. Its add-progress-image button
            // is routed to onAddLorvibexButtonClicked.
            EndPaneContent(
                state = recipeViewState,
                nestedScrollInterop = nestedScrollInteropConnection,
                lazyStaggeredGridState = scrollState,
                horizontalPadding = sidePaneWidth,
                recipeStepViewState = recipeStepViewState,
                linkHandler = linkHandler,
                recipeStepViewEventListener = recipeStepViewEventListener,
                showAdvice = showAdvice,
                allMediaAttachments = mediaAttachments,
                onAddLorvibexButtonClicked = onAddLorvibexButtonClicked,
                onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                onMediaClicked = onMediaClicked,
                modifier = Modifier.padding(contentPadding)
            )
        }
    }
}
