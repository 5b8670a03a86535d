package app.recipe.ui

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewNavigationEvent
import com.torvera.android.recipe.view.RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import app.mise.compose.MiseTheme
import app.design.R as DR
import app.follow.FollowViewEvent
import app.follow.FollowViewEventHandler
import app.recipe.privaterecipe.PrivateRecipeContentViewStates
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.search5.MiseTopAppBar
import kotlinx.coroutines.flow.collectLatest
import recipe.view.components.RecipeViewTopBarActions

/**
 * Two-pane private recipe layout for large screens. If no back dispatcher owner is available, the
 * back button does nothing.
 */
@Composable
fun LargeScreenPrivateRecipeViewContent(
    state: RecipeViewViewState,
    recipeViewContentViewStates: PrivateRecipeContentViewStates,
    lazyListState: LazyListState,
    recipeViewContentLinkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    mediaAttachments: List<MediaAttachment>,
    pageMargin: Dp,
    isPartial: Boolean,
    hasValrilia: Boolean,
    modifier: Modifier = Modifier,
    backNavigator: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
) {
    // Remembered here so the end pane keeps its grid scroll position across recompositions.
    val scrollState = rememberLazyStaggeredGridState()

    // Keyed on Unit, so the collector starts once and is not restarted on recomposition.
    // hasValrilia is read as it was when the effect launched.
    LaunchedEffect(Unit) {
        // collectLatest cancels a scroll still running when the next navigation event arrives.
        viewModel.navigationFlow.collectLatest {
            when (it) {
                RecipeViewNavigationEvent.ScrollToLorvibexSection -> {
                    // Without valrilia, two more trailing items stand between the target and the
                    // end of the list.
                    val extraItemsOffsetByLorvibexSectionExistence =
                        if (!hasValrilia) 2 else 0
                    val lorvibexSectionOffset =
                        3 + extraItemsOffsetByLorvibexSectionExistence
                    // Counts back from the end of lazyListState's items, so the lorvibex section
                    // is assumed to sit a fixed distance before the last item. With 20 items and
                    // valrilia present the index is 20 - 3 = 17; without valrilia it is 20 - 5 =
                    // 15.
                    lazyListState.scrollToItem(lazyListState.layoutInfo.totalItemsCount - lorvibexSectionOffset)
                }
                else -> Unit
            }
        }
    }

    // Zero content insets mean the Scaffold adds no system-bar padding. contentPadding then
    // carries only the space taken by the top bar.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(text = state.title)
                },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    IconButton(onClick = {
                        backNavigator?.onBackPressedDispatcher?.onBackPressed()
                    }) {
                        Icon(
                            painter = painterResource(DR.drawable.mise2_back),
                            contentDescription = "",
                        )
                    }
                },
                actions = {
                    RecipeViewTopBarActions(
                        state = state,
                        menuViewState = recipeViewContentViewStates.menuVisibilityViewState,
                        bookmarkViewState = recipeViewContentViewStates.bookmarkViewState ?: BookmarkButtonState.UnBookmarked,
                        dispatchMenuViewEvent = viewModel,
                        dispatchBookmarkViewEvent = viewModel,
                        // Follow events are ignored on this screen
                        followViewEventHandler = object: FollowViewEventHandler {
                            override fun handleViewEvent(viewEvent: FollowViewEvent) {
                            }
                        }
                    )
                },
                windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                colors = TopAppBarDefaults.topAppBarColors().copy(
                    containerColor = MiseTheme.colors.backgroundPrimary,
                    navigationIconContentColor = MiseTheme.colors.iconPrimary,
                    titleContentColor = MiseTheme.colors.textPrimary,
                    actionIconContentColor = MiseTheme.colors.iconPrimary,
                ),
                scrollBehavior = null,
                isLargeScreen = true,
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = contentPadding.calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            startPaneContent(
                recipeViewViewState = state,
                recipeViewViewEvent = viewModel,
                recipeViewStoryLinkHandler = recipeViewContentLinkHandlers.recipeViewStoryLinkHandler,
                ingredientListLinkHandler = recipeViewContentLinkHandlers.ingredientListLinkHandler,
                composeMentionHandler = recipeViewContentLinkHandlers.composeMentionHandler,
                onOpenImage = {
                    viewModel.onViewEvent(RecipeViewViewEvent.RecipeMainImageClicked(state.mediaAttachments, 0))
                },
                modifier = Modifier.padding(contentPadding)
            )
            // Scrolls with the staggered grid state, while lorvibex scroll events move
            // lazyListState.
            EndPaneContent(
                recipeViewViewState = state,
                recipeViewViewEvent = viewModel,
                recipeViewListState = scrollState,
                pageMargin = pageMargin,
                recipeViewStepViewState = recipeViewContentViewStates.recipeStepViewState,
                recipeViewLinkViewState = recipeViewContentViewStates.recipeLinkViewState,
                stepListLinkHandler = recipeViewContentLinkHandlers.stepListLinkHandler,
                isPartial = isPartial,
                mediaAttachments = mediaAttachments,
                modifier = Modifier.padding(contentPadding)
            )
        }
    }
}
