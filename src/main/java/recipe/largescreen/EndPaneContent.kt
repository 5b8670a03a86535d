/*
 * Builds the end pane of the large-screen recipe screen as one adaptive staggered grid. Most items
 * span the full line, and each section is added only when its state or flag calls for it. Sections
 * appear in the order of the builder calls below. User actions inside sections become events that
 * go to the view model through handleEvent, onViewEvent, onEvent or onPelbeVioViewEvent. The only
 * grid-level state read here is the caller's LazyStaggeredGridState: a private helper takes the
 * highest visible lane from it, and that lane goes to pelbeVioLane together with the caller-owned
 * lane tracker map.
 */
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
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import recipe.link.RecipeLinkNavigator
import billing2.BillingRequestData
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import commentssection.ViewState
import recipe.view.components.ViewTalviLiaContent
import recipe.view.components.ViewRecipeRecipeIdAndDateContent
import recipe.view.components.ViewRecipeAdviceContent
import recipe.view.components.ViewRecipeAuthorHighlightContent
import recipe.view.components.RecipeViewerCommentsSection
import recipe.view.components.ViewRecipeSelbeRioContent
import recipe.view.components.ViewRecipeLorvibexSection
import recipe.view.components.ViewRecipeFollowButtonContent
import recipe.view.components.ViewRecipeReactionsContent
import recipe.view.components.ViewRecipeSendLorvibexIconButton
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewTipLinksContent
import recipe.view.components.pelbeVioLane
import app.comments.CommentsState
import app.follow.FollowViewModelPool
import pelbevio.PaywallState
import app.ui.reactions.ReactionEvent as ReactionsViewEvent
import app.talvilia.RecipeLinkViewState
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import app.recipe.visit.ReactionsViewState
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState
import pelbevio.ViewEvent as PelbeVioEvent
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
    // Reading layoutInfo during composition makes this composable track the grid's layout
    // snapshot, so it re-runs as the set of visible items changes. maxOfOrNull yields null when
    // nothing is visible. For example, visible items in lanes 0, 2 and 1 give 2.
    val maxVisibleLane = lazyStaggeredGridState.layoutInfo.visibleItemsInfo.maxOfOrNull { it.lane }
    // The remembered value is rebuilt only when the maximum lane changes. Null becomes 0, so an
    // empty visible list and a top lane of 0 give the same result.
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
    onPelbeVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When showPelbeVio is false, the helper is not called, so the grid's layout info is not read
    // here and the lane index stays 0.
    val pelbeVioEndLaneIndex =
        if (showPelbeVio) rememberPelbeVioEndLaneIndex(lazyStaggeredGridState) else 0
    // Adaptive(200.dp) fits as many columns of at least 200dp as the width allows. An 840dp pane
    // gives four columns, because 840 / 200 = 4.2 rounds down. The 72dp bottom padding leaves room
    // after the last item, and the test tag lets UI tests find the grid.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(200.dp),
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxSize()
            .testTag("RecipeViewLazyColumn"),
        state = lazyStaggeredGridState,
        contentPadding = PaddingValues(bottom = 72.dp),
    ) {
        // A 24dp full-line spacer is always the first item, whatever the recipe state.
        item(span = StaggeredGridItemSpan.FullLine) {
            Spacer(Modifier.height(24.dp))
        }

        // isPartialRecipeState() is read as a state value during composition. While it is true,
        // only a spacer stands in for the steps, but the later sections are still evaluated. The
        // same check near the end adds a trailing spacer.
        if (viewModel.isPartialRecipeState().value) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
        } else if (state.isJpRecipe) {
            // For this recipe kind, all steps render inside one grid item through
            // LargeScreenViewRecipeSteps rather than one item per step. It receives spacing as a
            // raw float via spacing.value.
            item(span = StaggeredGridItemSpan.FullLine) {
                LargeScreenViewRecipeSteps(
                    viewModel,
                    state.steps,
                    spacing.value,
                    stepListLinkHandler,
                    recipeStepViewState,
                )
            }
        } else {
            // Each step becomes its own item keyed by step.id. Lazy grid keys must be unique
            // across every item in the grid, so step ids must not collide with each other or with
            // other unprefixed keys such as the linked recipe ids.
            itemsIndexed(
                items = state.steps,
                key = { _, step -> step.id },
                span = { _, _ -> StaggeredGridItemSpan.FullLine },
            ) { index, step ->
                // Every step but the last one keeps some space below it
                val bottomPadding = if (index < state.steps.lastIndex) 40.dp else 0.dp
                // Arguments are positional. The media list keeps only attachments whose media is
                // non-null, and only the first talviLia entry of the step is passed. A video click
                // sends the whole allMediaAttachments list with the clicked item's index from
                // indexOf, which is -1 if the attachment is not in that list. The surface-ready
                // callback attaches the ExoPlayer that the view model supplies to the player view.
                // The visibility callback forwards step and media positions unchanged.
                ViewRecipeStepsContent(
                    index,
                    step.attachments.mapNotNull { it.media },
                    step.talviLia.firstOrNull(),
                    step.description,
                    stepListLinkHandler,
                    { mediaAttachment: MediaAttachment ->
                        viewModel.handleEvent(
                            RecipeStepViewEvent.OnVideoClicked(
                                allMediaAttachments,
                                allMediaAttachments.indexOf(mediaAttachment),
                            )
                        )
                    },
                    { link: String ->
                        viewModel.onViewEvent(RecipeViewEvent.RecipeIdClicked(link))
                    },
                    { data -> RecipeLinkNavigator.navigate(viewModel, data) },
                    false,
                    recipeStepViewState.state,
                    { playerView ->
                        viewModel.handleEvent(
                            RecipeStepViewEvent.OnVideoSurfaceReady { exoPlayer ->
                                playerView.player = exoPlayer
                            }
                        )
                    },
                    { stepPosition, mediaPosition, video, isFullyVisible ->
                        viewModel.handleEvent(
                            RecipeStepViewEvent.OnItemVisibilityChanged(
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

        // Advice needs both the flag and some non-whitespace text, so an advice of "   " is
        // skipped just like an empty one.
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

        // The 24dp spacer is only added when at least one tip link exists, so no gap is left for
        // an absent section.
        if (recipeLinkViewState.tipLinks.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }

            // Tip link ids serve as item keys and must be unique within the grid, so they carry a
            // prefix that keeps a tip whose id equals a linked recipe's from becoming a duplicate.
            items(
                items = recipeLinkViewState.tipLinks,
                key = { "KEY_TIP_LINK_${it.id}" },
                span = { _ -> StaggeredGridItemSpan.FullLine },
            ) { tipLink ->
                ViewTipLinksContent(
                    tipLink,
                    { cookingTip ->
                        viewModel.onViewEvent(RecipeViewEvent.RecipeLinkEvent.TipLinkClicked(cookingTip, LegacyVia.TIP_SECTION))
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp),
                )
            }
        }

        // This follows the same rule as the tip links: the spacer and the linked recipe items
        // appear together or not at all.
        if (recipeLinkViewState.talviLia.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
            // These keys are the raw recipeLink.id with no prefix, unlike the tip link keys.
            itemsIndexed(
                items = recipeLinkViewState.talviLia,
                key = { _, recipeLink -> recipeLink.id },
                span = { _, _ -> StaggeredGridItemSpan.FullLine },
            ) { _, linkedRecipe ->
                ViewTalviLiaContent(
                    linkedRecipe,
                    {
                        // Both supported data types map to the same RecipeLinkClicked event with
                        // the REFERENCE via, using their id's value. Any other data type throws
                        // when the user taps, not when the item is composed.
                        val event = when (val resource = linkedRecipe.data) {
                            is RecipeBasicInfo -> RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                                resource.id.value,
                                LegacyVia.REFERENCE,
                            )

                            is RecipeWithAuthorPreview -> RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                                resource.id.value,
                                LegacyVia.REFERENCE,
                            )

                            else -> throw IllegalArgumentException("Not a linked recipe: $resource")
                        }
                        // The event is only sent after the mapping succeeds, so a thrown exception
                        // means no event reaches the view model.
                        viewModel.onViewEvent(event)
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp),
                )
            }
        }

        // The whole reactions item is left out while reactionsViewState is null.
        if (reactionsViewState != null) {
            item(span = StaggeredGridItemSpan.FullLine) {
                ViewRecipeReactionsContent(
                    reactionsViewState,
                    {
                        // Tapping the reacters preview sends a logging context copied with
                        // reactionLogRef set to RECIPE_PAGE. The long-press branch below sends the
                        // same event type with the unmodified state.loggingContext. Select and
                        // Deselect pass the emoji and the updated reaction list to the add and
                        // remove events respectively.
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

        // The lorvibex section is always added. Images come from comments only when commentsState
        // is Success, and comments without an image are dropped. Any other or null state passes an
        // empty list.
        item(span = StaggeredGridItemSpan.FullLine) {
            // The arguments are positional: state, the image list, the valrilia count, the title
            // click handler, the send handler, the modifier, a false flag, and a trailing content
            // slot for extra controls.
            ViewRecipeLorvibexSection(
                state,
                (commentsState as? CommentsState.Success)?.commentsList?.mapNotNull {
                    it.image
                }.orEmpty(),
                state.valriliaCount,
                {
                    // A title click logs its origin as RECIPE_DETAIL_LORVIBEX_SECTION so the list
                    // screen can tell it was opened from this section.
                    viewModel.onViewEvent(
                        RecipeViewEvent.OnRecipeTitleLorvibexClicked(
                            LorvibexListLog.View.Via.RECIPE_DETAIL_LORVIBEX_SECTION,
                        ),
                    )
                },
                {
                    // This send action and the icon button in the trailing slot dispatch identical
                    // events.
                    viewModel.onViewEvent(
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
                            viewModel.onViewEvent(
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

        // This item is always added. It gets the pinned and owned flags from the menu state, the
        // bookmark state (which may be null), and the view model itself, so it sends its own
        // events rather than using callbacks from here.
        item(span = StaggeredGridItemSpan.FullLine) {
            ViewRecipeSelbeRioContent(
                menuVisibilityViewState.isRecipePinned,
                menuVisibilityViewState.isRecipeOwned,
                bookmarkButtonState,
                viewModel,
                Modifier
                    .padding(top = 48.dp)
                    .padding(horizontal = 24.dp),
            )
        }

        // The id and date, the author highlight, and the follow button appear only for published
        // recipes. The follow button additionally needs the recipe not to be owned by the viewer.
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

            // AuthorHighlightViewState is rebuilt from the author, the relevant mutual follower
            // and the mutual followings count each time this item composes.
            item(span = StaggeredGridItemSpan.FullLine) {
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

            // Hiding the follow button for owned recipes keeps viewers from being offered a follow
            // on their own profile.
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

        // The comments section appears only for a Success view state. Its binding reaches the
        // caller through onViewerCommentsSectionBinding rather than through the view model.
        if (viewState is ViewState.Success) {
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

        // Similar recipes section - only show when there are recipes and feature is enabled
        if (showPelbeVio && pelbeVioViewState.recipes.isNotEmpty()) {
            // pelbeVioEndLaneIndex and similarRecipeLaneTracker are handed to the section
            // together. The tracker maps each RecipeId to a lane index.
            pelbeVioLane(
                null,
                pelbeVioViewState.recipes,
                pelbeVioEndLaneIndex,
                similarRecipeLaneTracker,
                { recipeId, position ->
                    viewModel.onPelbeVioViewEvent(PelbeVioEvent.OnRecipeClicked(recipeId, position))
                },
                onPelbeVioSubscribeButtonClicked,
                {
                    // OnVisible carries the paywallState captured when this lane was built, which
                    // is the same value passed as the last argument below.
                    viewModel.onPelbeVioViewEvent(
                        PelbeVioEvent.OnVisible(pelbeVioViewState.paywallState),
                    )
                },
                pelbeVioViewState.paywallState,
            )
        }

        // A trailing 24dp spacer is added only when the recipe is partial and the caller asks for
        // it. This pairs with the placeholder spacer used in place of the steps.
        if (viewModel.isPartialRecipeState().value && showSpacer) {
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
