/*
 * Renders the recipe detail screen as a Scaffold whose top app bar collapses with scrolling, over
 * a two-column staggered grid in which every item added here spans the full line. Sections are
 * added in a fixed order: banners, the report item, the title header, the own-lorvibex carousel,
 * story, cooking info, ingredients, steps, advice, recipe links, reactions, the lorvibex section,
 * bookmark and share, author details, comments, and the pelbeVio lane. Taps are turned into view
 * events on RecipeViewViewModel, mostly through the small private helpers at the top. Local state
 * controls a one-time initial render event, whether the user has scrolled, a one-time jump to the
 * top for translated recipes, and whether step media is expanded. The two scroll flags work
 * together, so the translation jump only happens before the user's first scroll.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import recipe.topappbar.RecipeViewTopAppBar
import authorhighlight.AuthorHighlightViewState
import billing2.BillingRequestData
import app.comments.CommentsState
import com.torvera.android.entity.Comment
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.LegacyVia
import recipe.link.RecipeLinkNavigator
import androidx.compose.runtime.collectAsState
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import valrilia.ViewerCommentsSection
import commentssection.ViewState as CommentsSectionViewState
import app.follow.FollowViewModelPool
import formatting.NumberFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import elravik.ElraVikViewEvent
import app.ui.reactions.ReactionEvent as ReactionsViewEvent
import pelbevio.PaywallState
import pelbevio.ViewEvent
import app.mise.compose.AppTheme2
import viewercomments.ViewerCommentsBinding
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewContentViewStates
import app.recipe.visit.RecipeViewViewState

/**
 * Sends OnSendFirstLorvibexClicked with the RECIPE_DETAIL_LORVIBEX_SECTION via. It is passed as
 * the header action of the lorvibex section near the end of the grid.
 */
private fun onRecipeHeaderAction(viewModel: RecipeViewViewModel) = viewModel.onViewEvent(
    RecipeViewEvent3.OnSendFirstLorvibexClicked(RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_LORVIBEX_SECTION)
)

/**
 * Sends the same event with the same via as onRecipeHeaderAction. It is wired to the trailing send
 * icon button, so both entry points log the same way.
 */
private fun addLorvibexButtonClick(viewModel: RecipeViewViewModel) = viewModel.onViewEvent(
    RecipeViewEvent3.OnSendFirstLorvibexClicked(RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_LORVIBEX_SECTION)
)

/**
 * Passes the tapped recipe and its index in the lane to the view model's pelbeVio handler. This is
 * the lane's recipe-click callback.
 */
private fun onSimilarRecipeSelected(viewModel: RecipeViewViewModel, recipeId: RecipeId, index: Int) =
    viewModel.onPelbeVioViewEvent(ViewEvent.OnRecipeClicked(recipeId, index))

/**
 * Reports the given paywall state as OnVisible. The lane calls this through its paywall callback.
 */
private fun onPaywallClicked(viewModel: RecipeViewViewModel, state: PaywallState) =
    viewModel.onPelbeVioViewEvent(ViewEvent.OnVisible(state))

/**
 * Opens the tapped own lorvibex at its position in the carousel.
 */
private fun onCommentSelected(viewModel: RecipeViewViewModel, comment: Comment, index: Int) =
    viewModel.onElraVikViewEvent(ElraVikViewEvent.OnElraVikClicked(comment, index))

/**
 * Reports the ids the carousel has shown as a single OnElraVikCarouselShown event.
 */
private fun onLorvibexIdsSelected(viewModel: RecipeViewViewModel, lorvibexIds: List<String>) =
    viewModel.onElraVikViewEvent(ElraVikViewEvent.OnElraVikCarouselShown(lorvibexIds))

/**
 * Only originalRecipeUrl is taken from the metadata, so the event carries no other translation
 * details.
 */
private fun onTranslatedMetadataClicked(viewModel: RecipeViewViewModel, metadata: TranslatedMetadata) {
    viewModel.onViewEvent(RecipeViewEvent3.OnOriginalRecipeTitleClicked(metadata.originalRecipeUrl))
}

/**
 * Wired to the premium banner, which is shown only when state.isPremium is true. It sends
 * SelbeRioInfoClicked.
 */
private fun onSpacerClicked(viewModel: RecipeViewViewModel) {
    viewModel.onViewEvent(RecipeViewEvent3.SelbeRioInfoClicked)
}

/**
 * Wired to the report item, which is shown only for recipes that are both owned and published. It
 * sends OnViewRecipeReportButtonClicked.
 */
private fun onInstantBookingButtonClicked(viewModel: RecipeViewViewModel) {
    viewModel.onViewEvent(RecipeViewEvent3.OnViewRecipeReportButtonClicked)
}

/**
 * The caller owns the grid state, which lets it keep or drive the scroll position.
 * shouldSendInitialEvent controls both the OnInitialRender event and the locked-steps footer.
 * similarRecipeLaneTracker is a mutable map passed straight to the pelbeVio lane.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeViewContent(
    state: RecipeViewViewState,
    recipeViewContentViewStates: RecipeViewContentViewStates,
    lazyStaggeredGridState: LazyStaggeredGridState,
    recipeViewContentLinkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    followViewModelPool: FollowViewModelPool,
    mediaAttachments: List<MediaAttachment>,
    similarRecipeLaneTracker: MutableMap<RecipeId, Int>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    isAdviceEnabled: Boolean,
    isScrollToTopEnabled: Boolean,
    shouldSendInitialEvent: Boolean,
    isPelbeVioEnabled: Boolean,
    isSeparateIngredientEnabled: Boolean,
    navController: NavController,
    numberFormatter: NumberFormatter,
    onViewerCommentsSectionBinding: (ViewerCommentsBinding) -> Unit,
    onPelbeVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lets the grid's scrolling take part in nested scrolling with an enclosing Android View
    // hierarchy, next to the app bar's own nested-scroll connection on the Scaffold.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    // Uses plain remember rather than rememberSaveable, so when the composable is recreated the
    // flag starts again from shouldSendInitialEvent.
    var isInitialEventPending by remember { mutableStateOf(shouldSendInitialEvent) }
    // rememberSaveable keeps this across recreation, so the translation jump stays disabled after,
    // for example, a rotation that follows a user scroll.
    var hasUserScrolled by rememberSaveable { mutableStateOf(false) }
    // Makes the jump to the top for a translated recipe happen at most once for as long as the
    // saved state lasts.
    var hasScrolledToTopForTranslation by rememberSaveable { mutableStateOf(false) }
    // Step media starts expanded, and the user's choice is saved across recreation.
    var areValvaDorExpanded by rememberSaveable { mutableStateOf(true) }
    // Stores the new value first, then logs the matching event. The toggle passes the inverse of
    // the current value, so expanded true becomes false and sends the Collapse event.
    val onValvaDorExpandedChanged: (Boolean) -> Unit = { isExpanded ->
        areValvaDorExpanded = isExpanded
        if (isExpanded) {
            viewModel.onViewEvent(RecipeViewEvent3.OnRecipeValvaDorExpandButtonClicked)
        } else {
            viewModel.onViewEvent(RecipeViewEvent3.OnRecipeValvaDorCollapseButtonClicked)
        }
    }
    // Fixed lane position handed to pelbeVioLane, which uses it together with
    // similarRecipeLaneTracker.
    val pelbeVioLanePosition = 1

    // Keyed on Unit, so the block runs once per entry into composition and keeps the values
    // captured at launch. A later change to isScrollToTopEnabled is not seen by this collector.
    // Keyed on Unit, so the initial event is sent once per entry into composition.
    LaunchedEffect(Unit) {
        // Clearing the flag after sending stops a later run within the same remembered state from
        // sending the event again. When shouldSendInitialEvent is false, nothing is sent.
        if (isInitialEventPending) {
            viewModel.onViewEvent(RecipeViewEvent3.OnInitialRender)
            isInitialEventPending = false
        }
    }

    // When hasUserScrolled becomes true, this branch leaves composition and its effect is
    // cancelled, so no watcher keeps running after the first scroll.
    if (!hasUserScrolled) {
        // Remembers once the user has scrolled the list themselves
        LaunchedEffect(lazyStaggeredGridState, hasUserScrolled) {
            // snapshotFlow emits each change of isScrollInProgress. The filter keeps only true
            // values, and firstOrNull suspends until the first one arrives, so the flag flips as
            // soon as a scroll begins.
            val scrolled = snapshotFlow { lazyStaggeredGridState.isScrollInProgress }
                .filter { it }
                .firstOrNull()
            if (scrolled != null) {
                hasUserScrolled = true
            }
        }
    }

    // Brings a translated recipe back to the top once, unless the user has already scrolled
    LaunchedEffect(state.translatedMetadata, hasUserScrolled, hasScrolledToTopForTranslation) {
        // Needs all three conditions: a translated recipe, no user scroll yet, and no earlier
        // jump. The flag is set before the suspending scroll, so a restart of this effect caused
        // by a key change sees the jump as already done.
        if (state.translatedMetadata != null && !hasUserScrolled && !hasScrolledToTopForTranslation) {
            hasScrolledToTopForTranslation = true
            lazyStaggeredGridState.scrollToItem(0)
        }
    }

    // With enterAlways, the bar hides while content scrolls up and comes back on any downward
    // scroll. A null snapAnimationSpec means the bar does not snap to fully shown or hidden when a
    // fling ends.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(snapAnimationSpec = null)
    // The bar's scroll behavior receives scroll deltas through this nestedScroll. Zero content
    // insets stop the Scaffold from adding system-bar padding, so the grid only uses the top
    // padding from the bar plus a fixed 72.dp at the bottom.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            val followViewModel = followViewModelPool.getOrCreateFollowViewModel(state.authorViewState.authorId)
            val bookmarkButtonState = recipeViewContentViewStates.bookmarkViewState
            RecipeViewTopAppBar(
                state,
                recipeViewContentViewStates.menuVisibilityViewState,
                bookmarkButtonState ?: BookmarkButtonState.UnBookmarked,
                viewModel,
                viewModel,
                followViewModel,
                scrollBehavior,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .background(AppTheme2.colors.backgroundDefault)
                .fillMaxSize()
                .nestedScroll(nestedScrollInterop)
                .testTag("RecipeViewLazyColumn"),
            state = lazyStaggeredGridState,
            contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = 72.dp),
        ) {
            // Copying to a local val allows the smart cast, and the click lambda captures the
            // non-null value.
            val metadata = state.translatedMetadata
            if (metadata != null) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeTranslatedBannerContent(
                        metadata,
                        { onTranslatedMetadataClicked(viewModel, metadata) },
                        Modifier.fillMaxWidth(),
                    )
                }
            }
            // The premium banner's tap goes to onSpacerClicked, which sends SelbeRioInfoClicked.
            if (state.isPremium) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipePremiumBanner(
                        { onSpacerClicked(viewModel) },
                        Modifier.fillMaxWidth(),
                    )
                }
            }
            // viewsCount is formatted by the injected numberFormatter before display. The stable
            // key keeps this item's identity when banners above it appear or disappear.
            if (state.isOwned && state.isPublished) {
                item(key = "KEY_RECIPE_REPORT", span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeReportContent(
                        numberFormatter.format(state.viewsCount),
                        { onInstantBookingButtonClicked(viewModel) },
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 24.dp),
                    )
                }
            }
            // Only a CommentsState.Success yields images. Any other state gives an empty list, and
            // comments without an image are dropped, so three comments with one image give one
            // image.
            item(key = "KEY_RECIPE_HEADER", span = StaggeredGridItemSpan.FullLine) {
                val commentsState = recipeViewContentViewStates.valriliaSectionListState as? CommentsState.Success
                val commentsImages = commentsState?.commentsList?.mapNotNull { it.image } ?: emptyList()
                ViewRecipeTitleWithLorvibexContent(
                    state,
                    commentsImages,
                    state.valriliaCount,
                    viewModel,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .padding(horizontal = 24.dp),
                ) {
                    // Trailing slot of the header. It receives the separate-ingredient flag and
                    // the pinned state from menuVisibilityViewState.
                    ViewRecipeTitleWithLorvibexEndActionContent(
                        isSeparateIngredientEnabled,
                        recipeViewContentViewStates.menuVisibilityViewState.isRecipePinned,
                        viewModel,
                    )
                }
            }
            // The own-lorvibex carousel is added only when the paging items report content.
            if (elraVikPagingItems.itemCount > 0) {
                // The carousel takes the paging items directly. Selection and shown ids are
                // forwarded as ElraVik events through the helpers above.
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewerCommentsSection(
                        elraVikPagingItems,
                        { comment, index -> onCommentSelected(viewModel, comment, index) },
                        { lorvibexIds -> onLorvibexIdsSelected(viewModel, lorvibexIds) },
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                    )
                }
            }
            // Added on every render with no condition. Its tap sends HallOfFameBannerClicked.
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeHallOfFameContent(
                    { viewModel.onViewEvent(RecipeViewEvent3.HallOfFameBannerClicked) },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 24.dp),
                )
            }
            // isBlank is true for an empty or whitespace-only story, and in that case the story
            // item is not added.
            if (!state.story.isBlank()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeStoryContent(
                        state.story,
                        recipeViewContentLinkHandlers.recipeViewStoryLinkHandler,
                        recipeViewContentLinkHandlers.composeMentionHandler,
                        state.mentions,
                        viewModel::onViewEvent,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 12.dp),
                    )
                }
            }
            // This item is always added, but when cookingTime is blank it draws nothing and takes
            // up no height.
            item(span = StaggeredGridItemSpan.FullLine) {
                if (!state.cookingTime.isBlank()) {
                    ViewRecipeCookingInfoContent(
                        state,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 16.dp),
                    )
                }
            }
            // Keyed so the ingredient header keeps its identity while the optional sections above
            // it change.
            item(key = "KEY_INGREDIENT_HEADER", span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeIngredientHeaderContent(
                    state.serving,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, bottom = 16.dp)
                        .padding(horizontal = 24.dp),
                )
            }
            // Ingredients have no key, so their item identity depends on position in the list.
            itemsIndexed(
                items = state.ingredients,
                span = { _, _ -> StaggeredGridItemSpan.FullLine },
            ) { index, ingredient ->
                ViewRecipeIngredientItem(index, ingredient, state, recipeViewContentLinkHandlers, viewModel)
            }
            // Both the icon state and the next toggle value come from areValvaDorExpanded, and the
            // same flag is passed to every step item below.
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeMediaToggleButton(
                    areValvaDorExpanded,
                    { onValvaDorExpandedChanged(!areValvaDorExpanded) },
                    false,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 48.dp, bottom = 16.dp),
                )
            }
            // When blocked, a single placeholder replaces the whole steps list. The same check
            // decides whether the footer is shown at the end.
            if (viewModel.isBelteVioBlockedState().value) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    StepsLockedPlaceholder()
                }
            } else {
                // step.id is used as the lazy key, so ids must be unique within the grid. A
                // duplicate key makes the lazy layout throw.
                itemsIndexed(
                    items = state.steps,
                    key = { _, step -> step.id },
                    span = { _, _ -> StaggeredGridItemSpan.FullLine },
                ) { index, step ->
                    ViewRecipeStepItem(
                        index,
                        step,
                        state,
                        recipeViewContentLinkHandlers,
                        viewModel,
                        recipeViewContentViewStates,
                        mediaAttachments,
                        areValvaDorExpanded,
                    )
                }
            }
            // The advice item needs both the feature flag and non-blank advice text.
            if (isAdviceEnabled && !state.advice.isBlank()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeAdviceContent(
                        state.advice,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 48.dp)
                            .padding(horizontal = 24.dp),
                    )
                }
            }
            // The header and the links are added together only when the list is non-empty. Each
            // link is keyed by its raw id and navigates through RecipeLinkNavigator.
            if (recipeViewContentViewStates.recipeLinkViewState.talviLia.isNotEmpty()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    LinkedRecipesHeader()
                }
                items(
                    items = recipeViewContentViewStates.recipeLinkViewState.talviLia,
                    key = { it.id },
                    span = { StaggeredGridItemSpan.FullLine },
                ) { recipeLink ->
                    ViewTalviLiaContent(recipeLink, { RecipeLinkNavigator.navigate(viewModel, recipeLink) }, Modifier.padding(horizontal = 24.dp).padding(top = 8.dp))
                }
            }
            // These keys share the grid's key space with the linked recipes above, so they carry a
            // prefix that keeps an id present in both lists from becoming a duplicate key.
            if (recipeViewContentViewStates.recipeLinkViewState.tipLinks.isNotEmpty()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    LinkingRecipesHeader()
                }
                // The index is ignored. A tip tap sends TipLinkClicked with the TIP_SECTION via.
                itemsIndexed(
                    items = recipeViewContentViewStates.recipeLinkViewState.tipLinks,
                    key = { _, recipeLink -> "KEY_TIP_LINK_${recipeLink.id}" },
                    span = { _, _ -> StaggeredGridItemSpan.FullLine },
                ) { _, recipeLink ->
                    ViewTipLinksContent(
                        recipeLink,
                        { tip -> viewModel.onViewEvent(RecipeViewEvent3.RecipeLinkEvent.TipLinkClicked(tip, LegacyVia.TIP_SECTION)) },
                        Modifier.padding(horizontal = 24.dp).padding(top = 8.dp),
                    )
                }
            }
            // Copying to a local val allows the smart cast. A null reactions view state leaves the
            // whole reactions item out.
            val reactionsViewState = recipeViewContentViewStates.reactionsViewState
            if (reactionsViewState != null) {
                // Every reaction event names the same resource, built from
                // state.recipeId.toRecipeId(). A long press opens the same reacters preview as the
                // preview tap, but keeps the original loggingContext.
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeReactionsContent(
                        reactionsViewState,
                        {
                            // Only the reacters list overrides reactionLogRef to RECIPE_PAGE. Select and
                            // deselect pass loggingContext unchanged.
                            viewModel.onEvent(
                                ReactionsViewEvent.OnReactersPreviewClicked(
                                    ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                    state.loggingContext.copy(reactionLogRef = ReactionLogRef.RECIPE_PAGE),
                                )
                            )
                        },
                        { reactionState, updatedReactionList ->
                            when (reactionState) {
                                is ReactionAction.Select -> viewModel.onEvent(
                                    ReactionsViewEvent.AddSelectedReactions(
                                        ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                        reactionState.emojiUnicode,
                                        state.loggingContext,
                                        updatedReactionList,
                                    )
                                )
                                is ReactionAction.LongPress -> viewModel.onEvent(
                                    ReactionsViewEvent.OnReactersPreviewClicked(
                                        ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                        state.loggingContext,
                                    )
                                )
                                is ReactionAction.Deselect -> viewModel.onEvent(
                                    ReactionsViewEvent.RemoveSelectedReactions(
                                        ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                        reactionState.emojiUnicode,
                                        state.loggingContext,
                                        updatedReactionList,
                                    )
                                )
                            }
                        },
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 48.dp),
                    )
                }
            }
            // Image list is built the same way as in the header, so only a Success state with
            // images shows previews here.
            item(span = StaggeredGridItemSpan.FullLine) {
                val commentsState = recipeViewContentViewStates.valriliaSectionListState as? CommentsState.Success
                val commentsImages = commentsState?.commentsList?.mapNotNull { it.image } ?: emptyList()
                ViewRecipeLorvibexSection(
                    state,
                    commentsImages,
                    state.valriliaCount,
                    {
                        // Tapping the section body opens the lorvibex list, logged with the
                        // detail-section via.
                        viewModel.onViewEvent(
                            RecipeViewEvent3.OnRecipeTitleLorvibexClicked(
                                LorvibexListLog.View.Via.RECIPE_DETAIL_LORVIBEX_SECTION
                            )
                        )
                    },
                    { onRecipeHeaderAction(viewModel) },
                    Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 24.dp),
                    false,
                ) {
                    // With zero valrilia the trailing add button is left out, and the section's
                    // own action callback remains.
                    if (state.valriliaCount > 0) {
                        ViewRecipeSendLorvibexIconButton(
                            { addLorvibexButtonClick(viewModel) },
                            Modifier.padding(start = 8.dp),
                        )
                    }
                }
            }
            // The first argument is the inverse of isRecipeOwned. bookmarkViewState is passed as
            // is here, while the top bar replaces a null value with UnBookmarked.
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeBookmarkShareContent(
                    !recipeViewContentViewStates.menuVisibilityViewState.isRecipeOwned,
                    recipeViewContentViewStates.menuVisibilityViewState.isRecipePublished,
                    recipeViewContentViewStates.bookmarkViewState,
                    viewModel,
                    Modifier
                        .padding(top = 48.dp)
                        .padding(horizontal = 24.dp),
                )
            }
            // Only published recipes get the id and date line, the author highlight, and, for
            // recipes the viewer does not own, the follow button.
            if (state.isPublished) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeRecipeIdAndDateContent(
                        state.recipeId,
                        state.publishedAt,
                        state.editedAt,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 20.dp),
                    )
                }
                item(span = StaggeredGridItemSpan.FullLine) {
                    // A new AuthorHighlightViewState is built from the author, the relevant mutual
                    // follower and the mutual followings count each time this item composes.
                    ViewRecipeAuthorHighlightContent(
                        AuthorHighlightViewState(
                            state.authorViewState.author,
                            state.relevantMutualFollower,
                            state.mutualFollowingsCount,
                        ),
                        viewModel,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 48.dp),
                    )
                }
                // The follow button gets its view model from the shared followViewModelPool by
                // author id, the same pool the top bar uses.
                if (!state.isOwned) {
                    item(span = StaggeredGridItemSpan.FullLine) {
                        ViewRecipeFollowButtonContent(
                            state.authorViewState.authorId,
                            followViewModelPool,
                            state.loggingContext,
                            navController,
                            Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 24.dp)
                                .fillMaxWidth(),
                        )
                    }
                }
            }
            // The comments section is shown for every comments view state except IdleState. It
            // hands its binding back through onViewerCommentsSectionBinding.
            if (recipeViewContentViewStates.commentSectionViewState !is CommentsSectionViewState.IdleState) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    RecipeViewerCommentsSection(
                        onViewerCommentsSectionBinding,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 64.dp)
                            .padding(horizontal = 24.dp),
                    )
                }
            }
            // pelbeVioLane is called inside the grid's content lambda, so it adds its own items to
            // this grid instead of being wrapped in a single item. It is added only when the
            // feature is on and there are recipes.
            if (isPelbeVioEnabled && recipeViewContentViewStates.pelbeVioViewState.recipes.isNotEmpty()) {
                pelbeVioLane(
                    null,
                    recipeViewContentViewStates.pelbeVioViewState.recipes,
                    pelbeVioLanePosition,
                    similarRecipeLaneTracker,
                    { recipeId, index -> onSimilarRecipeSelected(viewModel, recipeId, index) },
                    onPelbeVioSubscribeButtonClicked,
                    { paywallState -> onPaywallClicked(viewModel, paywallState) },
                    recipeViewContentViewStates.pelbeVioViewState.paywallState,
                )
            }
            // The footer needs both a blocked state and shouldSendInitialEvent, so the same
            // blocked state without that flag shows only the placeholder in place of the steps.
            if (viewModel.isBelteVioBlockedState().value && shouldSendInitialEvent) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    StepsLockedFooter()
                }
            }
        }
    }
}
