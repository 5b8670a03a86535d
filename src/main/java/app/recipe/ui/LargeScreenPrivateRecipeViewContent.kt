package app.recipe.ui

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.torvera.android.recipe.view.RecipeViewEvent2 as RecipeViewNavigationEvent
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import app.mise.compose.MiseTheme
import com.sellevik.android.recipe.search.restoftheworld.R as DR
import app.follow.FollowViewEvent
import app.follow.FollowViewEventHandler
import app.recipe.privaterecipe.PrivateRecipeContentViewStates
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.search5.MiseTopAppBar
import kotlinx.coroutines.flow.collectLatest
import recipe.view.components.MenuActions

/**
 * Two-pane private recipe layout for large screens: the start pane with the image, title, story and
 * ingredients, the end pane with the steps (the advice when [isExpanded]). If no back dispatcher
 * owner is available, the back button does nothing. A private recipe has no valrilia.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LargeScreenPrivateRecipeViewContent(
    state: RecipeViewViewState,
    viewStates: PrivateRecipeContentViewStates,
    scrollState: LazyListState,
    linkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    attachments: List<MediaAttachment>,
    windowWidth: Dp,
    isExpanded: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    hasValrilia: Boolean = false,
    backNavigator: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
) {
    // Remembered here so the end pane keeps its grid scroll position across recompositions.
    val gridState = rememberLazyStaggeredGridState()

    // Keyed on Unit, so the collector starts once and is not restarted on recomposition.
    // hasValrilia is read as it was when the effect launched.
    LaunchedEffect(Unit) {
        // collectLatest cancels a scroll still running when the next navigation event arrives.
        viewModel.navigationEvents().collectLatest {
            when (it) {
                RecipeViewNavigationEvent.ScrollToLorvibexSection -> {
                    // Without valrilia, two more trailing items stand between the target and the
                    // end of the list.
                    val extraItemsOffsetByLorvibexSectionExistence =
                        if (!hasValrilia) 2 else 0
                    val lorvibexSectionOffset =
                        3 + extraItemsOffsetByLorvibexSectionExistence
                    // Counts back from the end of the end pane's grid items, so the lorvibex section
                    // is assumed to sit a fixed distance before the last item. With 20 items and
                    // valrilia present the index is 20 - 3 = 17; without valrilia it is 20 - 5 =
                    // 15. A shorter grid goes to its first item.
                    gridState.scrollToItem((gridState.layoutInfo.totalItemsCount - lorvibexSectionOffset).coerceAtLeast(0))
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
                            painter = painterResource(DR.drawable.ic_back_24),
                            contentDescription = "",
                        )
                    }
                },
                actions = {
                    MenuActions(
                        state = state,
                        menuVisibilityViewState = viewStates.menuVisibilityViewState,
                        bookmarkViewState = viewStates.bookmarkViewState ?: BookmarkButtonState.UnBookmarked,
                        recipeViewViewEventListener = viewModel,
                        commentsSectionListener = viewModel,
                        // Follow events are ignored on this screen
                        followViewEventListener = object: FollowViewEventHandler {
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
            )
        }
    ) { contentPadding ->
        // The panes side by side: the start pane takes its share of the width at full height, the
        // end pane the rest.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = contentPadding.calculateBottomPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            StartPaneContent(
                state = state,
                viewModel = viewModel,
                recipeViewStoryLinkHandler = linkHandlers.recipeViewStoryLinkHandler,
                ingredientListLinkHandler = linkHandlers.ingredientListLinkHandler,
                composeMentionHandler = linkHandlers.composeMentionHandler,
                onClickRecipeImage = {
                    viewModel.onViewEvent(RecipeViewViewEvent.RecipeMainImageClicked(state.mediaAttachments, 0))
                },
                modifier = Modifier.padding(contentPadding)
            )
            // Scrolls with the staggered grid state, which lorvibex scroll events move too.
            EndPaneContent(
                state = state,
                viewModel = viewModel,
                lazyStaggeredGridState = gridState,
                maxWidth = windowWidth.value,
                recipeStepViewState = viewStates.recipeStepViewState,
                recipeLinkViewState = viewStates.recipeLinkViewState,
                stepListLinkHandler = linkHandlers.stepListLinkHandler,
                showAdvice = isExpanded,
                allMediaAttachments = attachments,
                modifier = Modifier.padding(contentPadding)
            )
        }
    }
}
