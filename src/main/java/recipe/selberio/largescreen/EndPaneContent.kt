/*
 * Lays out a recipe's content pane on large screens as a vertical staggered grid with adaptive
 * columns. EndPaneContent builds the items in a fixed order: optional advice, an ingredients
 * header when there are steps, the steps, a button for published recipes, and an empty trailing
 * item. Steps go in either as one combined item or as one keyed item per step, depending on
 * state.isJpRecipe. Step video events are forwarded to recipeStepViewEventListener, and media
 * clicks are reported to onMediaClicked as a list plus a position. The private item helpers each
 * wrap one section composable and add its padding.
 */
package recipe.selberio.largescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import app.recipe.media.ViewEventHandler
import app.recipe.visit.RecipeViewViewState
import com.torvera.android.entity.MediaAttachment
import selberio.view.components.SelbeRioLorvibexButtonSection
import selberio.view.components.SelbeRioRecipeStepsSection
import recipe.view.components.ViewRecipeIngredientHeaderContent
import recipe.view.components.ViewRecipeAdviceContent

@Composable
fun EndPaneContent(
    state: RecipeViewViewState,
    nestedScrollInterop: NestedScrollConnection,
    lazyStaggeredGridState: LazyStaggeredGridState,
    horizontalPadding: Float,
    recipeStepViewState: RecipeStepViewState,
    linkHandler: TextLinkHandler,
    recipeStepViewEventListener: ViewEventHandler,
    showAdvice: Boolean,
    allMediaAttachments: List<MediaAttachment>,
    onAddLorvibexButtonClicked: () -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // Adaptive columns fit as many lanes of at least 200dp as the width allows: a 650dp pane gives
    // 3 lanes (650 / 200 = 3.25, rounded down). nestedScroll joins the grid's scrolling to
    // nestedScrollInterop, and the 72dp bottom content padding adds space after the final item.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(minSize = 200.dp),
        modifier = modifier
            .background(color = AppTheme2.colors.background)
            .fillMaxSize()
            .nestedScroll(nestedScrollInterop)
            .testTag("RecipeViewLazyColumn"),
        state = lazyStaggeredGridState,
        contentPadding = PaddingValues(
            bottom = 72.dp
        ),
    ) {

        // Advice appears only when showAdvice is set and the text has non-whitespace characters.
        // SingleLane keeps it to one lane rather than spanning the grid.
        if (showAdvice && state.advice.isNotBlank()) {

            item(span = StaggeredGridItemSpan.SingleLane) {
                RecipeTitleItem(state)
            }

        }

        if (state.steps.isNotEmpty()) {
            // The header is gated on steps being non-empty, not on any ingredient data. Its fixed
            // key keeps the item's identity across recompositions.
            item(key = "KEY_INGREDIENT_HEADER") {
                IngredientsHeaderItem(state)
            }
        }

        // When isJpRecipe is true, all steps render inside one SingleLane item. When it is false,
        // each step becomes its own grid item.
        when (state.isJpRecipe) {
            true -> {
                item(span = StaggeredGridItemSpan.SingleLane) {
                    IngredientsListItem(
                        state,
                        horizontalPadding,
                        recipeStepViewState,
                        linkHandler,
                        recipeStepViewEventListener,
                        onMediaClicked,
                        onRecipeIdLinkClicked
                    )
                }
            }

            false -> {
                // Each item is keyed by step.id, so ids must be unique, because lazy layouts
                // reject duplicate keys. Keying by id also keeps item state with the right step
                // when steps reorder.
                items(
                    count = state.steps.size,
                    key = { index ->
                        val step = state.steps[index]
                        step.id
                    },
                    contentType = { _ -> null },
                    span = { _ -> StaggeredGridItemSpan.SingleLane }
                ) { index ->
                    val step = state.steps[index]
                    // Every step except the last gets 40dp below it. For example, with 3 steps,
                    // indices 0 and 1 get 40dp and index 2 gets 0dp.
                    val bottomPadding = if (index < state.steps.size - 1) 40.dp else 0.dp
                    val stepItemModifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = bottomPadding)

                    // The media click is translated into a position in allMediaAttachments through
                    // indexOf. indexOf matches by equality, returns the first match, and returns
                    // -1 when the attachment is absent. When a video surface is ready, the
                    // OnVideoSurfaceReady callback stores the supplied player on the object passed
                    // to onItemReadyToPlayVideo. The visibility lambda's own index parameter
                    // shadows the step index.
                    SelbeRioRecipeStepsSection(
                        stepIndex = index,
                        stepMediaAttachments = step.visibleMediaAttachments,
                        description = step.description,
                        onMediaClicked = {
                            onMediaClicked(
                                allMediaAttachments,
                                allMediaAttachments.indexOf(it)
                            )
                        },
                        isMediaExpanded = true,
                        videoPlayerState = recipeStepViewState.state,
                        linkHandler = linkHandler,
                        onItemReadyToPlayVideo = {
                            recipeStepViewEventListener.handleEvent(
                                RecipeStepViewEvent.OnVideoSurfaceReady(
                                    onPlayerReady = { exoPlayer ->
                                        it.player = exoPlayer
                                    }
                                )
                            )
                        },
                        onVideoVisibilityChanged = { index, pageIndex, mediaAttachment, itemVisibility ->
                            recipeStepViewEventListener.handleEvent(
                                RecipeStepViewEvent.OnItemVisibilityChanged(
                                    index,
                                    pageIndex,
                                    mediaAttachment,
                                    itemVisibility
                                )
                            )
                        },
                        onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                        modifier = stepItemModifier
                    )
                }
            }
        }

        // The lorvibex button is added only for published recipes.
        if (state.isPublished) {
            // Shown only when state.isPublished is true, one lane wide.
            item(span = StaggeredGridItemSpan.SingleLane) {
                LorviBexButtonItem(onAddLorvibexButtonClicked)
            }
        }

        // Adds an empty item after all other content, with the default span.
        item { }
    }
}

/**
 * Renders the advice text with 48dp above it and 24dp on each side.
 */
@Composable
private fun LazyStaggeredGridItemScope.RecipeTitleItem(state: RecipeViewViewState) {
    ViewRecipeAdviceContent(
        adviceText = state.advice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
            .padding(horizontal = 24.dp)
    )
}

@Composable
private fun LazyStaggeredGridItemScope.IngredientsHeaderItem(state: RecipeViewViewState) {
    // Shows state.serving with 48dp above, 16dp below and 24dp on each side.
    ViewRecipeIngredientHeaderContent(
        serving = state.serving,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp, bottom = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Passes the whole steps list in a single call. onMediaClicked is passed through directly, without
 * the allMediaAttachments index mapping used on the per-step path.
 */
@Composable
private fun LazyStaggeredGridItemScope.IngredientsListItem(
    state: RecipeViewViewState,
    horizontalPadding: Float,
    recipeStepViewState: RecipeStepViewState,
    linkHandler: TextLinkHandler,
    recipeStepViewEventListener: ViewEventHandler,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit
) {
    LargeScreenSelbeRioRecipeSteps(
        state.steps,
        horizontalPadding,
        recipeStepViewState,
        linkHandler,
        recipeStepViewEventListener,
        onMediaClicked,
        onRecipeIdLinkClicked
    )
}

/**
 * Wraps the button section and gives it the same 48dp top and 24dp side padding as the advice
 * item.
 */
@Composable
private fun LazyStaggeredGridItemScope.LorviBexButtonItem(onAddLorvibexButtonClicked: () -> Unit) {
    SelbeRioLorvibexButtonSection(
        onClick = onAddLorvibexButtonClicked,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
            .padding(horizontal = 24.dp)
    )
}
