/*
 * Builds the scrolling end pane of a recipe screen from the view state, the step media state and
 * the link state, and sends every user action back to the recipe view model as an event. The
 * grid's items come in order: title, steps, advice, tip links, then linked recipes. Each section
 * after the title is left out when its condition or list is empty. Step clicks, video surface
 * setup and visibility changes go through handleEvent, while title, link and tip clicks go through
 * onViewEvent.
 */
package app.recipe.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.recipe.linking.exception.InvalidRecipeLinkTypeException
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import recipe.view.components.ViewTalviLiaContent
import recipe.view.components.ViewRecipeAdviceContent
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewRecipeTitleContent
import recipe.view.components.ViewTipLinksContent
import recipe.view.components.LinkedRecipesHeader
import recipe.view.components.LinkingRecipesHeader
import recipe.link.RecipeLinkNavigator
import app.talvilia.RecipeLinkViewState
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import app.recipe.visit.RecipeViewViewState
import recipe.largescreen.LargeScreenViewRecipeSteps
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2

/**
 * Lays out the recipe's end pane as one scrolling grid, in a fixed order: title, then the steps,
 * then advice, tips and linked recipes. Every item here spans the full line, so the
 * content reads as a single column. Item keys must be unique across the whole grid: a step id, tip
 * link id or recipe link id that repeats one another makes the lazy grid throw.
 */
@Composable
fun EndPaneContent(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    lazyStaggeredGridState: LazyStaggeredGridState,
    maxWidth: Float,
    recipeStepViewState: RecipeStepViewState,
    recipeLinkViewState: RecipeLinkViewState,
    stepListLinkHandler: TextLinkHandler,
    showAdvice: Boolean,
    allMediaAttachments: List<MediaAttachment>,
    modifier: Modifier = Modifier
) {
    // Adaptive(200.dp) fits as many 200dp columns as the width allows, with at least one. Every
    // item below spans the full line, so the column count never splits content. The 72dp bottom
    // padding lets the last item scroll clear of anything drawn over the bottom edge.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(200.dp),
        modifier = modifier
            .background(AppTheme2.colors.background)
            .fillMaxSize()
            .testTag("RecipeViewLazyColumn"),
        state = lazyStaggeredGridState,
        contentPadding = PaddingValues(bottom = 72.dp)
    ) {
        // The owner's own recipe: no bookmark and no pin beside the title.
        item(span = StaggeredGridItemSpan.FullLine) {
            // The null and two false arguments are positional, so their meaning depends on the
            // parameter order of ViewRecipeTitleContent.
            ViewRecipeTitleContent(
                state.title, null, false, false, viewModel::onViewEvent,
                Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 24.dp),
            )
        }

        // The private recipe has no achievements (a published recipe's report), so its steps are
        // always shown.
        run {
            // Owned recipes put the whole step list in one grid item drawn by
            // LargeScreenViewRecipeSteps. Other recipes get one lazy item per step, keyed by step
            // id, so only visible steps are composed.
            if (state.isOwned) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    LargeScreenViewRecipeSteps(
                        viewModel = viewModel,
                        steps = state.steps,
                        maxWidth = maxWidth,
                        stepListLinkHandler = stepListLinkHandler,
                        recipeStepViewState = recipeStepViewState
                    )
                }
            } else {
                val steps = state.steps
                // The bottom padding reads state.steps.lastIndex to leave a 40dp gap under every
                // step but the last. For three steps, lastIndex is 2: indexes 0 and 1 get 40dp and
                // index 2 gets 0dp. Only media-bearing attachments reach the step (mapNotNull
                // drops nulls), and only the step's first linked item is shown, or null when it
                // has none.
                itemsIndexed(
                    items = steps,
                    key = { _, step -> step.id },
                    span = { _, _ -> StaggeredGridItemSpan.FullLine }
                ) { index, step ->
                    ViewRecipeStepsContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = if (index < state.steps.lastIndex) 40.dp else 0.dp),
                        stepIndex = index,
                        stepMediaAttachments = step.attachments.mapNotNull { it.media },
                        link = step.talviLia.firstOrNull(),
                        description = step.description,
                        onSeeLinkedResourceClicked = { data -> RecipeLinkNavigator.navigate(viewModel, data) },
                        videoPlayerState = recipeStepViewState.state,
                        linkHandler = stepListLinkHandler,
                        onMediaClicked = { mediaAttachment ->
                            viewModel.handleEvent(
                                RecipeStepViewEvent.OnVideoClicked(
                                    allMediaAttachments,
                                    allMediaAttachments.indexOf(mediaAttachment)
                                )
                            )
                        },
                        onLinkClicked = { link: String -> viewModel.onViewEvent(RecipeViewEvent.RecipeIdClicked(link)) },
                        onItemReadyToPlayVideo = { playerView ->
                            viewModel.handleEvent(
                                RecipeStepViewEvent.OnVideoSurfaceReady { exoPlayer ->
                                    playerView.player = exoPlayer
                                })
                        },
                        onVideoVisibilityChanged = { start, end, video, isFullyVisible ->
                            viewModel.handleEvent(
                                RecipeStepViewEvent.OnItemVisibilityChanged(
                                    start,
                                    end,
                                    video,
                                    isFullyVisible
                                )
                            )
                        },
                        isStacked = false
                    )
                }
            }
        }

        // Advice appears only when the caller allows it and the text has a non-whitespace
        // character, since isBlank is true for empty or whitespace-only text. It sits 48dp below
        // the steps.
        if (showAdvice) {
            if (!state.advice.isBlank()) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    ViewRecipeAdviceContent(
                        adviceText = state.advice,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 48.dp)
                            .padding(horizontal = 24.dp),
                    )
                }
            }
        }

        // The header and the tip items are added together, so no header appears without at least
        // one tip. The header item has no explicit key, so the grid uses its default key for it.
        if (recipeLinkViewState.tipLinks.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                LinkingRecipesHeader()
            }

            // Clicks carry LegacyVia.TIP_SECTION, which tells tip clicks apart from linked-recipe
            // clicks, which use REFERENCE.
            items(
                items = recipeLinkViewState.tipLinks,
                // Prefixed, as a tip's id may equal a linked recipe's id, and keys must be unique.
                key = { "KEY_TIP_LINK_${it.id}" },
                span = { _ -> StaggeredGridItemSpan.FullLine }
            ) { tipLink ->
                ViewTipLinksContent(
                    recipeLink = tipLink,
                    onClick = { cookingTip ->
                        viewModel.onViewEvent(
                            RecipeViewEvent.RecipeLinkEvent.TipLinkClicked(
                                cookingTip,
                                LegacyVia.TIP_SECTION
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp)
                )
            }
        }

        // This mirrors the tip section: a header followed by one full-width item per link, and
        // nothing at all when the list is empty.
        if (recipeLinkViewState.talviLia.isNotEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) {
                LinkedRecipesHeader()
            }

            // These keys are the raw link ids. Only the tip keys carry a prefix, so a repeated id
            // within this list would still clash. On click, both accepted data types build the
            // same RecipeLinkClicked event from id.value with LegacyVia.REFERENCE. Any other data
            // type throws InvalidRecipeLinkTypeException when the item is clicked, not while the
            // grid is composed.
            itemsIndexed(
                items = recipeLinkViewState.talviLia,
                key = { _, recipeLink -> recipeLink.id },
                span = { _, _ -> StaggeredGridItemSpan.FullLine }
            ) { _, data ->
                ViewTalviLiaContent(
                    recipeLink = data,
                    onClick = {
                        // Only recipe-backed link data can be opened as a recipe
                        val recipeIdLink = when (val linkData = data.data) {
                            is RecipeBasicInfo -> RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                                linkData.id.value,
                                LegacyVia.REFERENCE
                            )
                            is RecipeWithAuthorPreview -> RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                                linkData.id.value,
                                LegacyVia.REFERENCE
                            )
                            else -> throw InvalidRecipeLinkTypeException(linkData)
                        }
                        viewModel.onViewEvent(recipeIdLink)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp)
                )
            }
        }
    }
}
