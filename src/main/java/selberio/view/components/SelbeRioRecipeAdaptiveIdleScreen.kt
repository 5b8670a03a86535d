/*
 * Chooses between a large-screen and a compact recipe idle layout by window width, and can draw a
 * subscription paywall over either one. Both layouts get the same flattened list of media
 * attachments, built from the visible attachments of every step. A DisposableEffect keyed on
 * isCommentable sends ScreenResumed or ScreenPaused through registerIdleEffect and returns an
 * IdleScreenEffectHandle, which sends ScreenPaused when it is disposed. The outer Box tracks the
 * status bar insets its ancestors have not consumed, and that top inset pads the back-arrow bar
 * drawn in the paywall.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.recipe.view.RecipeImageState
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeEventHandler
import app.recipe.media.RecipeStepViewState
import app.recipe.media.ViewEventHandler
import app.recipe.visit.RecipeViewViewState
import ui.compose.utils.getWindowContainerDpSize
import billing2.BillingRequestData
import beltevio.BelteVioDetailContent
import recipe.selberio.largescreen.LargeScreenSelbeRioRecipeIdleScreen
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler

/**
 * The opt-ins cover the experimental inset APIs (MutableWindowInsets,
 * onConsumedWindowInsetsChanged) and the Material 3 TopAppBar used in the paywall. The caller's
 * modifier goes to the chosen layout, not to the outer Box.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SelbeRioRecipeAdaptiveIdleScreen(
    recipeViewState: RecipeViewViewState,
    lorvibexImageList: List<Image>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    valriliaCount: Int,
    mentionHandler: MentionLinkHandler,
    linkHandler: TextLinkHandler,
    isOffline: Boolean,
    state: BookmarkButtonState?,
    isPinned: Boolean,
    servingOffset: Int,
    showAdvice: Boolean,
    sku: TorveraSku?,
    isCommentable: Boolean,
    isRecipeIdEnabled: Boolean,
    isPremium: Boolean,
    isPremiumPaywallVisible: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onBackClicked: () -> Unit,
    onClickSaveReminderDismiss: () -> Unit,
    onClickPinIcon: () -> Unit,
    onClickBookmarkIcon: () -> Unit,
    onClickShareIcon: () -> Unit,
    onAddLorvibexButtonClicked: () -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onBelteVioPaywallShown: () -> Unit,
    onValriliaListClicked: () -> Unit,
    selbeRioRecipeViewEventListener: SelbeRioRecipeEventHandler,
    recipeStepViewState: RecipeStepViewState,
    recipeStepViewEventListener: ViewEventHandler,
    modifier: Modifier = Modifier,
) {

    // Window container size in dp. Its width both picks the layout and becomes the side pane width
    // in the large-screen layout.
    val screenDpSize = getWindowContainerDpSize()

    // Attachments are flattened in step order. For example, steps with 2, 0 and 1 visible
    // attachments give a list of 3. The list is rebuilt on every recomposition because it is not
    // remembered.
    val mediaAttachments = recipeViewState.steps
        .flatMap { recipeStepsListItemViewState -> recipeStepsListItemViewState.visibleMediaAttachments }

    // Remembered so the inset value survives recomposition. It starts as zero insets and is filled
    // in by the Box callback below, so the first frame can see zero top padding.
    val windowInsets = remember { MutableWindowInsets() }
    val statusBarInsets = WindowInsets.statusBars
    // Read from the mutable insets here, so an update from the consumed-insets callback recomposes
    // this function with the new padding.
    val topInsetPadding = windowInsets.asPaddingValues().calculateTopPadding()

    // Keyed on isCommentable. On a change, the old effect is disposed first and sends
    // ScreenPaused, then the new one runs. So true to false sends ScreenPaused twice, and false to
    // true sends ScreenPaused then ScreenResumed. Leaving composition sends ScreenPaused once.
    DisposableEffect(isCommentable) {
        registerIdleEffect(
            isCommentable = isCommentable,
            eventHandler = selbeRioRecipeViewEventListener,
            scope = this
        )
    }

    // Stores the status bar insets minus whatever ancestors have already consumed. For example, a
    // 24dp status bar that is fully consumed above leaves 0dp of top padding for the paywall bar.
    Box(
        modifier = Modifier.onConsumedWindowInsetsChanged { consumed ->
            windowInsets.insets = statusBarInsets.exclude(consumed)
        }
    ) {
        // Wide windows get the large-screen layout
        if (screenDpSize.width >= 720.dp) {
            // The threshold is inclusive: a width of 720dp or more takes this branch, and 719dp
            // does not. A null bookmark state becomes UnBookmarked here, and isOffline,
            // isRecipeIdEnabled, isPremium and onDraggableChanged are not passed on.
            LargeScreenSelbeRioRecipeIdleScreen(
                recipeViewState = recipeViewState,
                mediaAttachments = mediaAttachments,
                lorvibexImageList = lorvibexImageList,
                elraVikPagingItems = elraVikPagingItems,
                valriliaCount = valriliaCount,
                sidePaneWidth = screenDpSize.width.value,
                mentionHandler = mentionHandler,
                linkHandler = linkHandler,
                isPinned = isPinned,
                servingOffset = servingOffset,
                state = state ?: BookmarkButtonState.UnBookmarked,
                showAdvice = showAdvice,
                isCommentable = isCommentable,
                onMediaClicked = onMediaClicked,
                onBackClicked = onBackClicked,
                onClickSaveReminderDismiss = onClickSaveReminderDismiss,
                onClickPinIcon = onClickPinIcon,
                onClickBookmarkIcon = onClickBookmarkIcon,
                onClickShareIcon = onClickShareIcon,
                onAddLorvibexButtonClicked = onAddLorvibexButtonClicked,
                onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                onValriliaListClicked = onValriliaListClicked,
                selbeRioRecipeViewEventListener = selbeRioRecipeViewEventListener,
                recipeStepViewState = recipeStepViewState,
                recipeStepViewEventListener = recipeStepViewEventListener,
                modifier = modifier
            )
        } else {
            // The compact layout receives the nullable bookmark state unchanged, plus the offline,
            // recipe-id, premium and draggable inputs that the large layout leaves out.
            SelbeRioRecipeIdleScreen(
                recipeViewState = recipeViewState,
                mediaAttachments = mediaAttachments,
                lorvibexImageList = lorvibexImageList,
                elraVikPagingItems = elraVikPagingItems,
                valriliaCount = valriliaCount,
                mentionHandler = mentionHandler,
                linkHandler = linkHandler,
                isOffline = isOffline,
                state = state,
                isPinned = isPinned,
                servingOffset = servingOffset,
                showAdvice = showAdvice,
                isCommentable = isCommentable,
                isRecipeIdEnabled = isRecipeIdEnabled,
                isPremium = isPremium,
                onDraggableChanged = onDraggableChanged,
                onMediaClicked = onMediaClicked,
                onBackClicked = onBackClicked,
                onClickSaveReminderDismiss = onClickSaveReminderDismiss,
                onClickPinIcon = onClickPinIcon,
                onClickBookmarkIcon = onClickBookmarkIcon,
                onClickShareIcon = onClickShareIcon,
                onAddLorvibexButtonClicked = onAddLorvibexButtonClicked,
                onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                onValriliaListClicked = onValriliaListClicked,
                selbeRioRecipeViewEventListener = selbeRioRecipeViewEventListener,
                recipeStepViewState = recipeStepViewState,
                recipeStepViewEventListener = recipeStepViewEventListener,
                modifier = modifier
            )
        }

        // The paywall appears only when a SKU exists and isPremiumPaywallVisible is true. As a
        // later child of the Box, it is drawn over the chosen layout.
        sku?.takeIf { isPremiumPaywallVisible }?.let { torveraSku ->

            val onRecipePaywallShown: () -> Unit = {
                onBelteVioPaywallShown()
            }

            // Only a WithImage state yields an image; any other image state passes null as the
            // recipe image.
            val recipeImage = recipeViewState.imageState as? RecipeImageState.WithImage

            // onFirstVisible calls onBelteVioPaywallShown when the paywall first becomes visible.
            // Subscription state changes go to onDraggableChanged, the same callback the compact
            // layout uses.
            BelteVioDetailContent(
                torveraSku = torveraSku,
                recipeId = recipeViewState.recipeId.toRecipeId(),
                recipeName = recipeViewState.title,
                recipeImage = recipeImage?.image,
                authorName = recipeViewState.authorViewState.authorName,
                authorImage = recipeViewState.authorViewState.authorImage,
                onBelteVioSubscribeButtonClicked = onSubscribeButtonClicked,
                modifier = Modifier.onFirstVisible(callback = onRecipePaywallShown),
                onSubscriptionStateChanged = onDraggableChanged,
            ) {
                // A transparent bar holding only a white back arrow. It is padded by the
                // unconsumed status bar inset so it sits below the status bar, and its button
                // calls the same onBackClicked as the layouts.
                TopAppBar(
                    title = {},
                    modifier = Modifier.padding(top = topInsetPadding),
                    navigationIcon = {
                        IconButton(onClick = onBackClicked) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors().copy(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent,
                        navigationIconContentColor = Color.White,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White,
                    )
                )
            }
        }
    }
}

/**
 * Sends the event that matches the current isCommentable value and returns the handle whose
 * dispose sends ScreenPaused, so every effect run ends with a pause when it is disposed.
 */
private fun registerIdleEffect(
    isCommentable: Boolean,
    eventHandler: SelbeRioRecipeEventHandler,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    if (isCommentable) {
        eventHandler.onEvent(SelbeRioRecipeEvent.ScreenResumed)
    } else {
        eventHandler.onEvent(SelbeRioRecipeEvent.ScreenPaused)
    }
    // The handle captures only the event handler, so disposal sends ScreenPaused whatever
    // isCommentable value this run started with.
    return IdleScreenEffectHandle(
        eventHandler = eventHandler)
}
