package com.torvera.android.recipe.view

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Step
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.recipe.view.RecipeImageState
import app.recipe.visit.RecipeViewViewState
import app.recipe.visit.RecipeViewContentViewStates
import app.recipe.visit.RecipeViewContentLinkHandlers
import recipe.view.components.RecipeViewContent
import recipe.largescreen.LargeRecipeViewContent
import app.navigation.actions.NavigationActions
import app.follow.FollowViewModelPool
import elravik.ElraVikNavigation
import pelbevio.ViewEffect
import steps.StepMediaEvent
import hub.HubSectionState
import ingredients.IngredientsTabState
import carousel.rememberCooksnapCarouselState
import beltevio.BelteVioDetailDialog
import formatting.NumberFormatter
import billing2.BillingRequestData
import comments.ViewerCommentsSectionBinding
import windowsize.getWindowContainerDpSize
import kotlinx.coroutines.flow.mapNotNull

@Composable
fun RecipeViewAdaptiveScreen(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    followViewModelPool: FollowViewModelPool,
    recipeViewContentLinkHandlers: RecipeViewContentLinkHandlers,
    useNewProminentSearch: Boolean,
    useNewProminentSearchInHub: Boolean,
    showHighlightsBling: Boolean,
    showHighlightsEntryFeatureBanner: Boolean,
    showRecipeViewInlineAd: Boolean,
    navController: NavController,
    numberFormatter: NumberFormatter,
    onViewerCommentsSectionBinding: (ViewerCommentsSectionBinding) -> Unit,
    onPelbeVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onBelteVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier
) {
    val windowWidth = getWindowContainerDpSize().width
    // Flows given an initial value render with it until their first emission. Null means nothing
    // is shown or nothing happens yet.
    val bookmarkButtonState by viewModel.getBookmarkButtonState().collectAsStateWithLifecycle(null)
    val recipeHubEvents by viewModel.getRecipeHubEvents().collectAsStateWithLifecycle(null)
    // The hub section stays Hidden until the view model emits.
    val hubSectionState by viewModel.getHubSectionState().collectAsStateWithLifecycle(HubSectionState.Hidden)
    val summary by viewModel.getRecipeSummaryFlow().collectAsStateWithLifecycle(null)
    // Starts with two empty lists, so the ingredients tab renders empty before data arrives.
    val ingredientsTab by viewModel.getIngredientsTabFlow()
        .collectAsStateWithLifecycle(IngredientsTabState(emptyList(), emptyList()))
    val currentUiState by viewModel.getUiStateFlow().collectAsStateWithLifecycle()
    val pelbeVio by viewModel.getPelbeVioState().collectAsStateWithLifecycle()
    val recipeSteps by viewModel.getRecipeStepStateFlow().collectAsStateWithLifecycle()
    val savedReminders by viewModel.getSavedReminderFlow().collectAsStateWithLifecycle()
    val sku by viewModel.getSkuStateFlow().collectAsStateWithLifecycle(null)
    val pelbeVioState by viewModel.getPelbeVioFlow().collectAsStateWithLifecycle(null)
    val recipeStepState by viewModel.getRecipeStepFlow().collectAsStateWithLifecycle(null)
    val elraVikState by viewModel.getElraVikState().collectAsStateWithLifecycle(null)

    // Remembered above the layout switch so both layouts read and write the same map.
    val similarRecipeIndexMap = remember { mutableStateMapOf<RecipeId, Int>() }
    val listState = rememberLazyListState()

    // Recomputed only when state.steps changes. Each step's visible steps are appended in order,
    // so steps A (2 visible) and B (1 visible) give three entries, A's first. No steps gives an
    // empty list.
    val displayedSteps = remember(state.steps) {
        state.steps.fold(emptyList<Step>()) { steps, step -> steps + step.visibleSteps() }
    }

    val elraVikViewState by viewModel.getElraVikViewStateFlow().collectAsStateWithLifecycle()
    val lorvibexCarouselState = rememberCooksnapCarouselState(elraVikViewState.valrilia)

    val viewStates = RecipeViewContentViewStates(
        bookmarkButtonState,
        recipeHubEvents,
        hubSectionState,
        summary,
        ingredientsTab,
        currentUiState,
        pelbeVio,
        recipeSteps
    )

    // Runs for as long as this list state is in composition. On each layout change it records the
    // list index of every visible item whose content type is "SIMILAR_RECIPE". Items whose key is
    // not a RecipeId are skipped. Nothing here removes entries, so an id keeps the last index seen
    // for it even after it scrolls away.
    LaunchedEffect(listState) {
        xh0.i_2.s(
            snapshotFlow { listState.layoutInfo }
                .mapNotNull { _ ->
                    listState.layoutInfo.visibleItemsInfo.filter {
                        it.contentType == "SIMILAR_RECIPE"
                    }
                }
        ).collect { visibleItems ->
            // Store the index of each visible similar recipe, keeping the ones already known.
            visibleItems.forEach { item ->
                (item.key as? RecipeId)?.let { recipeId ->
                    similarRecipeIndexMap[recipeId] = item.index
                }
            }
        }
    }

    // Keyed on the event value. A new value relaunches the effect, but an equal value emitted
    // again leaves the state unchanged and does not navigate a second time. The initial null does
    // nothing.
    LaunchedEffect(pelbeVioState) {
        when (val event = pelbeVioState) {
            is ViewEffect.NavigateToRecipeView -> {
                navController.navigate(
                    NavigationActions.toRecipeViewBundle(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECIPE,
                            findMethod = FindMethod.RECIPE
                        )
                    )
                )
            }
            null -> Unit
        }
    }

    // Same rule as above: only a changed event opens the media viewer. The attachments list is
    // converted to an array for the navigation call.
    LaunchedEffect(recipeStepState) {
        when (val event = recipeStepState) {
            is StepMediaEvent.NavigateToMediaViewer -> {
                navController.navigate(
                    NavigationActions.toMediaViewer(
                        mediaAttachments = event.mediaAttachments.toTypedArray(),
                        currentPosition = event.initialPosition,
                        videoPlaybackPosition = event.playbackPosition
                    )
                )
            }
            null -> Unit
        }
    }

    // The logging context is copied with via and eventComment replaced, so the detail screen is
    // logged as opened from the own-lorvibex carousel on the recipe page. The recipe id comes from
    // the screen state, not from the event.
    LaunchedEffect(elraVikState) {
        when (val event = elraVikState) {
            is ElraVikNavigation.NavigateToAlmeRex -> {
                navController.navigate(
                    NavigationActions.toAlmeRex(
                        AlmeRexBundle(
                            recipeId = state.recipeId.toRecipeId(),
                            commentTarget = event.comment.toCommentTarget(false),
                            loggingContext = event.loggingContext.copy(
                                via = LegacyVia.OWN_LORVIBEX_CAROUSEL,
                                eventComment = MireRixScreenVisitLogEventRef.RECIPE_PAGE
                            ),
                            findMethod = event.findMethod
                        )
                    )
                )
            }
            null -> Unit
        }
    }

    LaunchedEffect(listState) {
        xh0.i_2.s(
            snapshotFlow { listState.layoutInfo }
                .mapNotNull { _ ->
                    listState.layoutInfo.visibleItemsInfo.filter {
                        it.contentType == "SIMILAR_RECIPE"
                    }
                }
        ).collect { visibleItems ->
            visibleItems.forEach { item ->
                (item.key as? RecipeId)?.let { recipeId ->
                    similarRecipeIndexMap[recipeId] = item.index
                }
            }
        }
    }

    // Widths of 720dp or more use the large layout, and 719dp uses the compact one. Both branches
    // share the list state and index map created above, so scroll position and known indices carry
    // over when the width crosses the threshold.
    if (windowWidth >= 720.dp) {
        LargeRecipeViewContent(
            state,
            viewStates,
            listState,
            recipeViewContentLinkHandlers,
            viewModel,
            followViewModelPool,
            displayedSteps,
            similarRecipeIndexMap,
            lorvibexCarouselState,
            useNewProminentSearch,
            showHighlightsBling,
            showHighlightsEntryFeatureBanner,
            navController,
            numberFormatter,
            windowWidth,
            onViewerCommentsSectionBinding,
            onPelbeVioSubscribeButtonClicked,
            h2.p_2.a(modifier)
        )
    } else {
        RecipeViewContent(
            state,
            viewStates,
            listState,
            recipeViewContentLinkHandlers,
            viewModel,
            followViewModelPool,
            displayedSteps,
            similarRecipeIndexMap,
            lorvibexCarouselState,
            useNewProminentSearch,
            useNewProminentSearchInHub,
            showHighlightsBling,
            showHighlightsEntryFeatureBanner,
            showRecipeViewInlineAd,
            navController,
            numberFormatter,
            onViewerCommentsSectionBinding,
            onPelbeVioSubscribeButtonClicked,
            h2.p_2.a(modifier)
        )
    }

    // Shown only when savedReminders is true and a SKU has arrived. The image is passed only for
    // RecipeImageState.WithImage and is null otherwise.
    if (savedReminders) {
        sku?.let { sku ->
            BelteVioDetailDialog(
                sku,
                state.recipeId.toRecipeId(),
                state.title,
                (state.imageState as? RecipeImageState.WithImage)?.image,
                state.details.advice,
                state.details.story,
                onBelteVioSubscribeButtonClicked
            )
        }
    }
}
