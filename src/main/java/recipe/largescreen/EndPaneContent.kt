package recipe.largescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import authorhighlight.AuthorHighlightViewState
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.recipe.linking.exception.InvalidRecipeLinkTypeException
import com.torvera.android.recipe.view.RecipeViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import commentssection.ViewState
import components.LinkedRecipeCard
import recipe.view.components.RecipeIdAndDateContent
import recipe.view.components.ViewRecipeAdviceContent
import recipe.view.components.ViewRecipeAuthorHighlightContent
import recipe.view.components.ViewMireRixContent
import recipe.view.components.ViewRecipeSelbeRioContent
import recipe.view.components.ViewRecipeLorvibexSection
import recipe.view.components.ViewRecipeFollowButtonContent
import recipe.view.components.ViewRecipeReactionsContent
import components.ViewRecipeSendLorvibexIconButton
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewTipLinksContent
import components.similarRecipeSection
import app.comments.CommentsState
import app.follow.FollowViewModelPool
import linkevents.onSeeLinkedResourceClicked
import pelbevio.PaywallState
import reactions.ReactionsViewEvent
import app.talvilia.RecipeLinkViewState
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import app.recipe.visit.ReactionsViewState
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState
import pelbevio.PelbeVioEvent
import pelbevio.PelbeVioViewState
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme
import viewercomments.ViewerCommentsBinding

/**
 * Returns the highest lane index among the currently visible items of the staggered grid,
 * or 0 if no items are visible.
 *
 * @param lazyStaggeredGridState The current state of the lazy staggered grid
 */
@Composable
private fun rememberPelbeVioEndLaneIndex(
    lazyStaggeredGridState: LazyStaggeredGridState,
): Int {
    // This reads layoutInfo during composition, so it re-runs as the grid scrolls. maxOfOrNull
    // gives null when no item is visible, which becomes 0. For example, visible items in lanes 0,
    // 1 and 2 give 2.
    val maxVisibleLane = lazyStaggeredGridState.layoutInfo.visibleItemsInfo.maxOfOrNull { it.lane }
    // Keyed on the computed maximum, so the remembered value changes only when that maximum
    // changes.
    return remember(maxVisibleLane) { maxVisibleLane ?: 0 }
}

/**
 * Renders the end pane of the large-screen recipe view in a staggered grid: the recipe steps, advice,
 * linked tips and recipes, reactions, valrilia, cook-today actions, recipe id and date, author
 * highlight, follow button, comments and similar recipes.
 */
@Composable
fun EndPaneContent(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    lazyStaggeredGridState: LazyStaggeredGridState,
    spacing: Dp,
    recipeStepViewState: RecipeStepViewState,
    recipeLinkViewState: RecipeLinkViewState,
    reactionsViewState: ReactionsViewState?,
    viewState: ViewState?,
    commentsState: CommentsState?,
    menuVisibilityViewState: RecipeViewMenuViewState,
    bookmarkButtonState: BookmarkButtonState?,
    followViewModelPool: FollowViewModelPool,
    pelbeVioViewState: PelbeVioViewState,
    similarRecipeLaneTracker: SnapshotStateMap<RecipeId, Int>,
    stepListLinkHandler: TextLinkHandler,
    showAdvice: Boolean,
    showSpacer: Boolean,
    showPelbeVio: Boolean,
    navController: NavController,
    allMediaAttachments: List<MediaAttachment>,
    onViewerCommentsSectionBinding: (ViewerCommentsBinding) -> Unit,
    onPelbeVioSubscribeButtonClicked: (PaywallState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The layoutInfo read happens only while similar recipes are enabled; otherwise the end lane
    // is fixed at 0.
    val pelbeVioEndLaneIndex =
        if (showPelbeVio) rememberPelbeVioEndLaneIndex(lazyStaggeredGridState) else 0
    // Adaptive fits as many lanes of at least 200dp as the width allows, with a minimum of one.
    // For example, an 840dp pane gives 4 lanes of 210dp. Every item below spans the full line
    // except those added by similarRecipeSection.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(200.dp),
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxSize()
            .testTag("RecipeViewLazyColumn"),
        state = lazyStaggeredGridState,
        contentPadding = PaddingValues(bottom = 72.dp),
    ) {
        // This leading spacer is always present, so the grid is never empty, even when every
        // optional section is hidden.
        item(span = StaggeredGridItemSpan.FullLine) {
            Spacer(Modifier.height(24.dp))
        }

        // In the partial flow, steps are replaced by a spacer. isPartialFlow.value is read during
        // composition, so a change to it rebuilds the item list.
        if (viewModel.isPartialFlow.value) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
        } else if (state.jpRecipe) {
            // Here all steps render inside one item instead of one keyed item per step.
            item(span = StaggeredGridItemSpan.FullLine) {
                LargeScreenViewRecipeSteps(
                    viewModel,
                    state.steps,
                    spacing,
                    stepListLinkHandler,
                    recipeStepViewState,
                )
            }
        } else {
            // Keys must be unique across the whole grid, because duplicate keys make the lazy
            // layout throw. Step ids, tip link ids and recipe link ids all share that key space.
            itemsIndexed(
                items = state.steps,
                key = { _, step -> step.id },
                span = { _, _ -> StaggeredGridItemSpan.FullLine },
            ) { index, step ->
                // Every step but the last one keeps some space below it
                val bottomPadding = if (index < state.steps.lastIndex) 40.dp else 0.dp
                // The media click passes the clicked attachment's position in allMediaAttachments,
                // which holds every step's media, not just this step's.
                ViewRecipeStepsContent(
                    index,
                    step.attachments,
                    step.talviLia.firstOrNull(),
                    step.description,
                    stepListLinkHandler,
                    { mediaAttachment: MediaAttachment ->
                        viewModel.onRecipeStepEvent(
                            RecipeStepViewEvent.OnMediaClicked(
                                allMediaAttachments,
                                allMediaAttachments.indexOf(mediaAttachment),
                            )
                        )
                    },
                    { link: String ->
                        viewModel.onUiEvent(RecipeViewEvent.OnLinkClicked(link))
                    },
                    viewModel::onSeeLinkedResourceClicked,
                    false,
                    recipeStepViewState.playbackState,
                    { playerView ->
                        viewModel.onRecipeStepEvent(
                            RecipeStepViewEvent.OnPlayerViewCreated { exoPlayer ->
                                playerView.player = exoPlayer
                            }
                        )
                    },
                    { stepPosition, mediaPosition, video, isFullyVisible ->
                        viewModel.onRecipeStepEvent(
                            RecipeStepViewEvent.OnVideoVisibilityChanged(
                                stepPosition,
                                mediaPosition,
                                video,
                                isFullyVisible,
                            )
                        )
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = bottomPadding),
                )
            }
        }

        // Advice appears only when the caller allows it and the text has a non-whitespace
        // character.
        if (showAdvice && state.advice.isNotBlank()) {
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

        // The separating spacer is added only together with the tips, so no gap appears when there
        // are none.
        if (recipeLinkViewState.tipLinks.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }

            // Tip link ids serve as item keys and must be unique within the grid.
            items(
                items = recipeLinkViewState.tipLinks,
                key = { it.id },
                span = { _ -> StaggeredGridItemSpan.FullLine },
            ) { tipLink ->
                ViewTipLinksContent(
                    tipLink,
                    { cookingTip ->
                        viewModel.onUiEvent(RecipeViewEvent.Navigate.ToTip(cookingTip, LegacyVia.TIP_SECTION))
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp),
                )
            }
        }

        // Same pattern as the tips: the spacer is added only when at least one linked recipe
        // follows it.
        if (recipeLinkViewState.talviLia.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
            itemsIndexed(
                items = recipeLinkViewState.talviLia,
                key = { _, recipeLink -> recipeLink.id },
                span = { _, _ -> StaggeredGridItemSpan.FullLine },
            ) { _, linkedRecipe ->
                LinkedRecipeCard(
                    linkedRecipe,
                    {
                        // The linked resource is checked only on click, not during composition.
                        // Both accepted types lead to the same navigation event, and any other
                        // type throws from the click handler.
                        val event = when (val resource = linkedRecipe.linkedResource) {
                            is RecipeBasicInfo -> RecipeViewEvent.Navigate.ToRecipe(
                                resource.recipeId.value,
                                LegacyVia.REFERENCE,
                            )

                            is RecipeWithAuthorPreview -> RecipeViewEvent.Navigate.ToRecipe(
                                resource.recipeId.value,
                                LegacyVia.REFERENCE,
                            )

                            else -> throw InvalidRecipeLinkTypeException(resource)
                        }
                        viewModel.onUiEvent(event)
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp),
                )
            }
        }

        // A null reactions state hides the whole reactions block.
        if (reactionsViewState != null) {
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeReactionsContent(
                    reactionsViewState,
                    {
                        // Only this "shown" event overrides reactLogRef with RECIPE_PAGE on a copy
                        // of the logging context. Select, long press and deselect pass
                        // state.loggingContext unchanged.
                        viewModel.onEvent(
                            ReactionsViewEvent.OnReactionsShown(
                                ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                state.loggingContext.copy(reactLogRef = ReactionLogRef.RECIPE_PAGE),
                            )
                        )
                    },
                    { reactionState, updatedReactionList ->
                        when (reactionState) {
                            is ReactionAction.Select -> viewModel.onEvent(
                                ReactionsViewEvent.AddSelectedReactions(
                                    ReactionResourceType.Recipe(state.recipeId.toRecipeId()),
                                    reactionState.reaction,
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
                                    reactionState.reaction,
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

        // The lorvibex section is always added. Images come from comments only when commentsState
        // is Success, and comments without an image are dropped. Any other or null state passes an
        // empty list.
        item(span = StaggeredGridItemSpan.FullLine) {
            ViewRecipeLorvibexSection(
                state,
                (commentsState as? CommentsState.Success)?.commentsList?.mapNotNull {
                    it.image
                }.orEmpty(),
                state.valriliaCount,
                {
                    viewModel.onUiEvent(
                        RecipeViewEvent.OnRecipeTitleLorvibexClicked(
                            LorvibexListLog.View.Via.RECIPE_DETAIL_LORVIBEX_SECTION,
                        ),
                    )
                },
                {
                    viewModel.onUiEvent(
                        RecipeViewEvent.OnSendFirstLorvibexClicked(
                            RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_LORVIBEX_SECTION,
                        ),
                    )
                },
                Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 24.dp),
                false,
            ) {
                // The extra send button appears only when valrilia already exist. It sends the
                // same event and log via as the section's own send action.
                if (state.valriliaCount > 0) {
                    ViewRecipeSendLorvibexIconButton(
                        {
                            viewModel.onUiEvent(
                                RecipeViewEvent.OnSendFirstLorvibexClicked(
                                    RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_LORVIBEX_SECTION,
                                ),
                            )
                        },
                        Modifier.padding(start = 8.dp),
                    )
                }
            }
        }

        // The cook-today actions are always added. bookmarkButtonState may be null and is passed
        // through as is.
        item(span = StaggeredGridItemSpan.FullLine) {
            ViewRecipeSelbeRioContent(
                menuVisibilityViewState.recipePinned,
                menuVisibilityViewState.recipeOwned,
                bookmarkButtonState,
                viewModel,
                Modifier
                    .padding(top = 48.dp)
                    .padding(horizontal = 24.dp),
            )
        }

        // Id and date, author highlight and follow button are shown only for published recipes.
        if (state.published) {
            item(span = StaggeredGridItemSpan.FullLine) {
                RecipeIdAndDateContent(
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
                ViewRecipeAuthorHighlightContent(
                    AuthorHighlightViewState(
                        state.authorViewState.user,
                        state.publishedAt,
                        state.authorRecipes,
                        state.authorHighlights,
                        state.loggingContext,
                    ),
                    viewModel,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 48.dp),
                )
            }

            // No follow button is shown when the author is the current user.
            if (!state.authorViewState.user.isMyself) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeFollowButtonContent(
                        state.authorViewState.userId,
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

        // Comments show only in SuccessState. A null or any other state omits the item.
        if (viewState is ViewState.SuccessState) {
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewMireRixContent(
                    onViewerCommentsSectionBinding,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 64.dp)
                        .padding(horizontal = 24.dp),
                )
            }
        }

        // Similar recipes section - only show when there are recipes and feature is enabled
        if (showPelbeVio && pelbeVioViewState.recipes.isNotEmpty()) {
            // pelbeVioEndLaneIndex and similarRecipeLaneTracker are handed to the section
            // together. The tracker maps each RecipeId to a lane index.
            similarRecipeSection(
                pelbeVioViewState.paywallState,
                pelbeVioViewState.recipes,
                pelbeVioEndLaneIndex,
                similarRecipeLaneTracker,
                { recipeId, position ->
                    viewModel.onPelbeVioEvent(PelbeVioEvent.OnRecipeClicked(recipeId, position))
                },
                onPelbeVioSubscribeButtonClicked,
                {
                    // The paywall state is captured when this lambda is created, so the event
                    // carries the state from the latest composition.
                    viewModel.onPelbeVioEvent(
                        PelbeVioEvent.OnVisible(pelbeVioViewState.paywallState),
                    )
                },
            )
        }

        // This trailing spacer needs both the partial flow and showSpacer. The 72dp bottom content
        // padding applies in every case.
        if (viewModel.isPartialFlow.value && showSpacer) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
