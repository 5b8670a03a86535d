/*
 * Renders a user's profile as a scaffold with a collapsing top app bar above a tab row and a
 * horizontal pager. The pager holds a recipe list and a lorvibex grid. UI state is collected from
 * the view model's state flow, and each user action is sent back to the view model as a
 * UserProfileEvent or ReactionEvent instead of changing local state. The pager, list and grid
 * states are created once here and shared by the header, the tab row and the pages. This lets taps
 * on the header or on the selected tab scroll the visible list back to its top. Nothing below the
 * top bar is drawn in the error state, and the pager appears only once the header view state is
 * non-null.
 */
package userprofile.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.pluralStringResource
import com.torvera.android.entity.Image
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.userprofile.UserProfileEvent
import com.torvera.android.userprofile.UserProfileComposeViewModel
import com.torvera.android.userprofile.UserProfileComposeViewState
import ui.compose.utils.toWindowInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.linkify2.TextLinkHandler
import formatting.NumberFormatter
import app.ui.reactions.ReactionEvent
import app.mise.compose.AppTheme
import userprofile.R

/**
 * The linkHandler and numberFormatter parameters only reach the top app bar, and loggingContext
 * only reaches the lorvibex reaction events.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun UserProfileComposeScreen(
    viewModel: UserProfileComposeViewModel,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    loggingContext: LoggingContext,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scope is tied to this composition, so scroll animations launched from taps are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Each new emission from the view model's state flow recomposes the screen, and every lambda
    // built below captures that latest state.
    val state by viewModel.uiStateFlow.collectAsState()
    // The order of this list defines the pager page indices, and pages 0 and 1 are hardcoded to
    // recipes and valrilia in the settled-page effect and in the header's scroll-to-top callback,
    // so reordering it needs those mappings changed too.
    val tabs = remember { listOf(ProfileTab.RecipeTab, ProfileTab.LorvibexTab) }
    // The list and grid states are hoisted above the pager, so their scroll positions survive page
    // switches and the header and tab row can reach them too.
    val recipesListState = rememberLazyListState()
    val valriliaGridState = rememberLazyGridState()
    // The page count is read from the tab list, which gives two pages.
    val pagerState = rememberPagerState { tabs.tabCount }
    // Passing a null snapAnimationSpec means the bar does not snap to fully collapsed or expanded;
    // it stays at whatever height the scroll left it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(snapAnimationSpec = null)

    // When uiState is Error, the content lambda returns before the Column, so only the top bar is
    // drawn.
    Scaffold(
        modifier = modifier,
        topBar = {
            UserProfileHeaderSection(
                viewModel,
                linkHandler,
                numberFormatter,
                onBackClicked,
                state,
                scrollBehavior,
                coroutineScope,
                pagerState,
                recipesListState,
                valriliaGridState,
            )
        },
        containerColor = AppTheme.colors.screenBackground,
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    ) { contentPadding ->
        if (state.uiState == UserProfileComposeViewState.UiState.Error) return@Scaffold
        // The nested scroll connection makes list scrolling collapse or expand the top bar before
        // the list itself moves.
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
        ) {
            // The selected index follows currentPage, so the highlight moves during a swipe,
            // before the page has settled.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = AppTheme.colors.tabRowBackground,
                indicator = { tabPositions ->
                    if (pagerState.currentPage < tabPositions.size) {
                        // The size check above keeps this from indexing past the measured tab
                        // positions.
                        with(TabRowDefaults) {
                            SecondaryIndicator(
                                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                color = AppTheme.colors.tabIndicator,
                            )
                        }
                    }
                },
            ) {
                // The list index doubles as the pager page index, which is why page-based and
                // tab-based lookups agree.
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            // Tapping the selected tab scrolls its list back to the top
                            if (pagerState.currentPage == index) {
                                coroutineScope.launch {
                                    when (tab) {
                                        ProfileTab.LorvibexTab -> valriliaGridState.animateScrollToItem(0)
                                        ProfileTab.RecipeTab -> recipesListState.animateScrollToItem(0)
                                    }
                                }
                            } else {
                                // Only the pager is animated here; the tab-shown event is sent
                                // later, by the settled-page effect, once the animation lands.
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            }
                        },
                        text = {
                            Text(tab.tabTitle(state))
                        },
                        selectedContentColor = AppTheme.colors.tabSelected,
                        unselectedContentColor = AppTheme.colors.tabUnselected,
                    )
                }
            }

            // While headerViewState is null, the pager and the settled-page effect are left out
            // entirely, so no tab-shown event can be sent.
            if (state.headerViewState != null) {
                // Reports the page the pager settles on
                LaunchedEffect(pagerState) {
                    // settledPage changes only after a swipe or animation finishes, and
                    // distinctUntilChanged drops repeats, so moving from page 0 to 1 reports page
                    // 1 exactly once. If the header goes null and comes back, the effect restarts
                    // and reports the current page again.
                    snapshotFlow { pagerState.settledPage }
                        .distinctUntilChanged()
                        .collectLatest { page ->
                            when (page) {
                                // Any page other than 0 or 1 sends no event.
                                0 -> viewModel.onViewEvent(UserProfileEvent.OnRecipeListTabShown)
                                1 -> viewModel.onViewEvent(UserProfileEvent.OnLorvibexListTabShown)
                            }
                        }
                }

                // Keeping one page beyond the viewport composed means that, with two tabs, both
                // pages stay composed while either is shown.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondViewportPageCount = 1,
                ) { page ->
                    when (tabs[page]) {
                        ProfileTab.RecipeTab -> {
                            // The see-all lambda reads state when it is invoked, so the event
                            // carries the user id and count from the latest recomposition.
                            UserRecipeTabContent(
                                recipesListState,
                                state.recipesPaging,
                                viewModel.recipesFlow,
                                viewModel::onViewEvent,
                                { onRecipesClicked(state, viewModel) },
                                Modifier.fillMaxSize(),
                            )
                        }

                        ProfileTab.LorvibexTab -> {
                            // The three-argument reaction callback is widened here with
                            // loggingContext before it reaches the view model.
                            UserLorvibexTabContent(
                                valriliaGridState,
                                state.valriliaPaging,
                                viewModel.valrilia,
                                viewModel::onViewEvent,
                                { lorvibexId, reactionState, updatedReactionList ->
                                    onLorvibexReactionChanged(
                                        viewModel,
                                        loggingContext,
                                        lorvibexId,
                                        reactionState,
                                        updatedReactionList,
                                    )
                                },
                                { onValriliaClicked(state, viewModel) },
                                Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is the same as the list's size.
 */
private val List<ProfileTab>.tabCount: Int
    get() = count()

/**
 * Builds each title from a plural resource chosen by the count, followed by the count in
 * parentheses. For example, a recipeCount of 3 gives the quantity-3 plural form followed by "
 * (3)".
 */
@Composable
private fun ProfileTab.tabTitle(state: UserProfileComposeViewState) =
    when (this) {
        ProfileTab.RecipeTab ->
            pluralStringResource(R.plurals.recipes_tab_title, state.recipeCount) + " " + "(${state.recipeCount})"
        ProfileTab.LorvibexTab ->
            pluralStringResource(R.plurals.valrilia_tab_title, state.lorvibexCount) + " " + "(${state.lorvibexCount})"
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserProfileHeaderSection(
    viewModel: UserProfileComposeViewModel,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    onBackClicked: () -> Unit,
    state: UserProfileComposeViewState,
    scrollBehavior: TopAppBarScrollBehavior,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    recipesListState: LazyListState,
    valriliaGridState: LazyGridState,
) {
    // The header state can be null, so the name and image fall back to defaults and the top bar
    // still renders.
    val user = state.headerViewState

    val userName = user?.name.orEmpty()
    val userImage = user?.image ?: Image.empty()
    UserProfileTopAppBar(
        name = userName,
        image = userImage,
        linkHandler = linkHandler,
        numberFormatter = numberFormatter,
        onBackClicked = onBackClicked,
        viewState = state,
        onViewEvent = viewModel::onViewEvent,
        onTopAppBarExpandedStateChanged = { shouldScrollToTop ->
            // Scrolls the list of the settled tab back to its first item
            if (shouldScrollToTop) {
                coroutineScope.launch {
                    // The list to scroll is chosen by the settled page index, not by the tab
                    // value; a page other than 0 or 1 scrolls nothing.
                    when (pagerState.settledPage) {
                        0 -> recipesListState.animateScrollToItem(0)
                        1 -> valriliaGridState.animateScrollToItem(0)
                    }
                }
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Converts a ReactionAction from the lorvibex grid into the matching ReactionEvent and sends it
 * through the view model's onEvent, not onViewEvent.
 */
private fun onLorvibexReactionChanged(
    viewModel: UserProfileComposeViewModel,
    loggingContext: LoggingContext,
    lorvibexId: LorvibexId,
    reactionState: ReactionAction,
    updatedReactionList: List<ReactionItem>,
) {
    // Every action targets the same lorvibex resource. Select and Deselect also pass the reaction
    // list from the callback, while LongPress only opens the reacters preview.
    when (reactionState) {
        is ReactionAction.Select -> viewModel.onEvent(ReactionEvent.AddSelectedReactions(
            resourceType = ReactionResourceType.Lorvibex(lorvibexId),
            emojiUnicode = reactionState.emojiUnicode,
            loggingContext = loggingContext,
            reactions = updatedReactionList,
        ))
        is ReactionAction.LongPress -> viewModel.onEvent(ReactionEvent.OnShowReactersPreviewOnInit(
            resourceType = ReactionResourceType.Lorvibex(lorvibexId),
            loggingContext = loggingContext,
        ))
        is ReactionAction.Deselect -> viewModel.onEvent(ReactionEvent.RemoveSelectedReactions(
            resourceType = ReactionResourceType.Lorvibex(lorvibexId),
            emojiUnicode = reactionState.emojiUnicode,
            loggingContext = loggingContext,
            reactions = updatedReactionList,
        ))
    }
}

private fun onValriliaClicked(
    state: UserProfileComposeViewState,
    viewModel: UserProfileComposeViewModel
) {
    // With no header state there is no user id, so the click is dropped and no event is sent.
    val userId = state.headerViewState?.userId ?: return
    viewModel.onViewEvent(
        UserProfileEvent.OnSeeAllValrilia(
            userId,
            state.lorvibexCount
        )
    )
}

private fun onRecipesClicked(
    state: UserProfileComposeViewState,
    viewModel: UserProfileComposeViewModel
) {
    // Works the same as onValriliaClicked, but sends the recipe count with the see-all-recipes
    // event.
    val userId = state.headerViewState?.userId ?: return
    viewModel.onViewEvent(
        UserProfileEvent.OnSeeAllRecipes(
            userId,
            state.recipeCount
        )
    )
}
