/*
 * Renders the recipe detail screen by collecting the view model's flows, gathering them into one
 * content view state and handing that to a wide or narrow layout chosen by window width. Three
 * event flows each drive a LaunchedEffect that uses navController to open another recipe, the
 * media viewer or the AlmeRex screen. A staggered grid state and a map from recipe id to grid
 * index are remembered here and shared with whichever layout is shown. A collector on the grid's
 * layout fills that map as similar-recipe items scroll into view. BelteVioDetailDialog is composed
 * on top when isBelteVioBlockedState is true and premiumSkuState holds a value.
 */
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
import app.recipe.media.MediaViewerNavigation
import app.talvilia.RecipeLinkViewState
import elravik.ElraVikNavigation
import pelbevio.ViewEffect
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.paging.compose.collectAsLazyPagingItems
import formatting.NumberFormatter
import billing2.BillingRequestData
import beltevio.BelteVioDetailDialog
import com.torvera.android.entity.midenor.CookingTip
import commentssection.ViewState as CommentsSectionViewState
import viewercomments.ViewerCommentsBinding
import ui.compose.utils.getWindowContainerDpSize
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Flags and callbacks pass straight through to the chosen layout. onPelbeVioSubscribeButtonClicked
 * goes to both layouts, and onBelteVioSubscribeButtonClicked goes only to the dialog.
 */
@Composable
fun RecipeViewAdaptiveScreen(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    followViewModelPool: FollowViewModelPool,
    recipeViewContentLinkHandlers: RecipeViewContentLinkHandlers,
    isAdviceEnabled: Boolean,
    isScrollToTopEnabled: Boolean,
    shouldSendInitialEvent: Boolean,
    isPelbeVioEnabled: Boolean,
    isSeparateIngredientEnabled: Boolean,
    navController: NavController,
    numberFormatter: NumberFormatter,
    onViewerCommentsSectionBinding: (ViewerCommentsBinding) -> Unit,
    onPelbeVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onBelteVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is read on each recomposition, so resizing or rotating the window can switch between
    // the two layouts below.
    val windowWidth = getWindowContainerDpSize().width
    // Flows given an initial value render with it until their first emission. Null means nothing
    // is shown yet.
    val bookmarkButtonState by viewModel.bookmarkButtonState().collectAsStateWithLifecycle(null)
    val valriliaSectionListState by viewModel.recipeHubViewState().collectAsStateWithLifecycle(null)
    // This is a property rather than a function call. It starts from IdleState instead of null, so
    // the comments section has a state from the first frame.
    val commentsSectionViewState by viewModel.commentsSectionViewState
        .collectAsStateWithLifecycle(CommentsSectionViewState.IdleState)
    val reactionsViewState by viewModel.reactionsViewState().collectAsStateWithLifecycle(null)
    // These are collected without an initial value, which the lifecycle library allows only for a
    // StateFlow; they read its current value at once.
    val menuViewState by viewModel.menuViewState().collectAsStateWithLifecycle()
    val pelbeVio by viewModel.pelbeVioViewState().collectAsStateWithLifecycle()
    val recipeSteps by viewModel.recipeStepViewState().collectAsStateWithLifecycle()
    // Each new event value recomposes the screen and restarts the LaunchedEffect keyed on it. A
    // value equal to the previous one triggers nothing, so the same event is not handled twice in
    // a row.
    val pelbeVioState by viewModel.pelbeVioEvents().collectAsStateWithLifecycle(null)
    val recipeStepState by viewModel.recipeStepEvents().collectAsStateWithLifecycle(null)
    val elraVikState by viewModel.elraVikEvents().collectAsStateWithLifecycle(null)
    val isBelteVioBlocked by viewModel.isBelteVioBlockedState().collectAsStateWithLifecycle()
    val sku by viewModel.premiumSkuState().collectAsStateWithLifecycle()

    // This map and the grid state are remembered above the layout branch, so both survive a switch
    // between the wide and narrow layouts. Entries are only added or overwritten here, never
    // removed.
    val similarRecipeIndexMap = remember { mutableStateMapOf<RecipeId, Int>() }
    val listState = rememberLazyStaggeredGridState()

    // The linked recipes and tips of the ingredients and steps, recomputed when they change.
    val recipeLinkViewState = remember(state.ingredients, state.steps) {
        // Ingredient links come before step links, each in list order. For example, two plain
        // ingredient links and one step link holding a CookingTip give two entries in the first
        // list and one in the second.
        val links = (state.ingredients.flatMap { it.talviLia } + state.steps.flatMap { it.talviLia })
            .map { it.recipeLinkData }
        RecipeLinkViewState(links.filter { it.data !is CookingTip }, links.filter { it.data is CookingTip })
    }

    val elraVikViewState by viewModel.elraVikViewState().collectAsStateWithLifecycle()
    // Both layouts use these paging items for the lorvibex carousel.
    val lorvibexCarouselState = elraVikViewState.valriliaPaging.collectAsLazyPagingItems()

    // This is built anew on every recomposition. The arguments are positional, so they must stay
    // in the order of the RecipeViewContentViewStates constructor's parameters.
    val viewStates = RecipeViewContentViewStates(
        bookmarkButtonState,
        valriliaSectionListState,
        commentsSectionViewState,
        reactionsViewState,
        recipeLinkViewState,
        menuViewState,
        pelbeVio,
        recipeSteps
    )

    // The key is the remembered grid state, so the collector starts once and is cancelled only
    // when the screen leaves composition.
    LaunchedEffect(listState) {
        // This emits whenever the grid's layout info changes, such as on each scroll.
        // distinctUntilChanged then drops a visible-item list that equals the previous one.
        snapshotFlow { listState.layoutInfo }
            .mapNotNull { _ ->
                listState.layoutInfo.visibleItemsInfo.filter {
                    // Only items with exactly this content type are recorded, and only if their
                    // key is a RecipeId; the safe cast skips other keys. An item seen at index 12
                    // and later at 14 ends up stored as 14.
                    it.contentType == "SIMILAR_RECIPE"
                }
            }
            .distinctUntilChanged()
            .collect { visibleItems ->
            // Store the index of each visible similar recipe, keeping the ones already known.
            visibleItems.forEach { item ->
                (item.key as? RecipeId)?.let { recipeId ->
                    similarRecipeIndexMap[recipeId] = item.index
                }
            }
        }
    }

    LaunchedEffect(pelbeVioState) {
        when (val event = pelbeVioState) {
            is ViewEffect.NavigateToRecipeView -> {
                // This opens another recipe with both the legacy and the current find method set
                // to RECIPE.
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
            // This branch covers the initial null, so no navigation happens until an event
            // arrives.
            null -> Unit
        }
    }

    LaunchedEffect(recipeStepState) {
        when (val event = recipeStepState) {
            is MediaViewerNavigation.NavigateToMediaViewer -> {
                // The attachment list is turned into an array for the navigation action, and
                // isPreviewViewer is set to false. The position and the video playback position
                // come from the event.
                navController.navigate(
                    NavigationActions.toMediaPreview(
                        mediaAttachments = event.attachments.toTypedArray(),
                        position = event.position,
                        videoPlaybackPosition = event.videoPlaybackPosition,
                        isPreviewViewer = false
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
                // findMethod is passed on from the event unchanged, unlike via and the screen
                // reference.
                navController.navigate(
                    NavigationActions.toAlmeRex(
                        AlmeRexBundle(
                            recipeId = state.recipeId.toRecipeId(),
                            commentTarget = event.comment.toCommentTarget(false),
                            loggingContext = event.loggingContext.copy(
                                via = LegacyVia.OWN_LORVIBEX_CAROUSEL,
                                mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.RECIPE_PAGE
                            ),
                            findMethod = event.findMethod
                        )
                    )
                )
            }
            null -> Unit
        }
    }

    // The check is inclusive, so 720dp picks the wide layout and 719dp the narrow one. Only the
    // wide layout receives windowWidth.
    if (windowWidth >= 720.dp) {
        LargeRecipeViewContent(
            state,
            viewStates,
            listState,
            recipeViewContentLinkHandlers,
            viewModel,
            followViewModelPool,
            state.mediaAttachments,
            similarRecipeIndexMap,
            lorvibexCarouselState,
            isAdviceEnabled,
            shouldSendInitialEvent,
            isPelbeVioEnabled,
            navController,
            numberFormatter,
            windowWidth,
            onViewerCommentsSectionBinding,
            onPelbeVioSubscribeButtonClicked,
            modifier
        )
    } else {
        // Only this narrow layout receives isScrollToTopEnabled and isSeparateIngredientEnabled.
        RecipeViewContent(
            state,
            viewStates,
            listState,
            recipeViewContentLinkHandlers,
            viewModel,
            followViewModelPool,
            state.mediaAttachments,
            similarRecipeIndexMap,
            lorvibexCarouselState,
            isAdviceEnabled,
            isScrollToTopEnabled,
            shouldSendInitialEvent,
            isPelbeVioEnabled,
            isSeparateIngredientEnabled,
            navController,
            numberFormatter,
            onViewerCommentsSectionBinding,
            onPelbeVioSubscribeButtonClicked,
            modifier
        )
    }

    // Shown over another cook's premium recipe while it is blocked for the viewer, once a SKU has
    // arrived. The image is passed only for RecipeImageState.WithImage and is null otherwise.
    if (isBelteVioBlocked) {
        // The author name and image come from the author view state. The recipe id is converted
        // with toRecipeId, as for the AlmeRex bundle.
        sku?.let { sku ->
            BelteVioDetailDialog(
                sku,
                state.recipeId.toRecipeId(),
                state.title,
                (state.imageState as? RecipeImageState.WithImage)?.image,
                state.authorViewState.authorName,
                state.authorViewState.authorImage,
                onBelteVioSubscribeButtonClicked
            )
        }
    }
}
