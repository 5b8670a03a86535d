/*
 * Shows one recipe for a given recipe id and date, choosing loading, error or idle content from
 * the view model's load state and fading between them. Three effects keyed on recipeId start the
 * fetch and pass bookmark and ElraVik navigation events from the view model to caller callbacks.
 * The idle content gets the loaded data together with the separately collected bookmark, step and
 * paging state. Clicks either become SelbeRioRecipeEvent values sent to the view model or go
 * straight to the callbacks the caller passes in.
 */
package selberio

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import billing2.BillingRequestData
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.recipe.view.RecipeImageState
import com.torvera.mobile.kmp.type.FindMethod
import selberio.view.components.SelbeRioLoadingContent
import selberio.view.components.SelbeRioRecipeAdaptiveIdleScreen
import selberio.view.components.ErrorContent
import melririo.RecipeLoadState
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeViewModel
import elravik.ElraVikNavigation
import app.recipe.navigation.NavigationEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.LocalDate
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.mise.compose.AppTheme2

/**
 * The default view model is keyed by date and recipe id together, so each date and recipe pair
 * gets its own instance. For example, the same recipe opened for two different dates uses two
 * separate view models, each with its own load state.
 */
@Composable
fun SelbeRioRecipeViewScreen(
    recipeId: RecipeId,
    selectedDate: LocalDate,
    sku: TorveraSku?,
    isBookmarkingEnabled: Boolean,
    showSaveReminder: Boolean,
    isLorvibexEnabled: Boolean,
    mentionHandler: MentionLinkHandler,
    linkHandler: TextLinkHandler,
    linkWithRecipeIdHandler: TextLinkHandler,
    onDraggableChanged: (Boolean) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onBackClicked: () -> Unit,
    onClickUnpin: () -> Unit,
    onAddLorvibexButtonClicked: () -> Unit,
    requestToNavigateToAddRecipeToFolderScreen: (RecipeId, Boolean) -> Unit,
    requestToNavigateToAlmeRexScreen: (RecipeId, Comment, LoggingContext, FindMethod) -> Unit,
    requestToNavigateToShareSheet: (RecipeId) -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onSelbeRioValriliaListClicked: (RecipeId) -> Unit,
    selbeRioViewEventListener: ViewEventHandler,
    modifier: Modifier = Modifier,
    viewModel: SelbeRioRecipeViewModel = koinViewModel(
        key = "${selectedDate}_${recipeId.value}",
        parameters = { parametersOf(recipeId, selectedDate) },
    ),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates that arrive while the screen is stopped are not read until it starts again.
    val screenState by viewModel.screenStateFlow.collectAsStateWithLifecycle()
    // The bookmark state stays null until this flow first emits. While it is null, a bookmark
    // click sends UnselectedBookmarkClicked.
    val bookmarkButtonState by viewModel.getBookmarkButtonStateFlow().collectAsStateWithLifecycle(initialValue = null)
    // This overload takes no initial value, so it is only available for a StateFlow. The screen
    // therefore always has an ElraVik state to read its paging flow from.
    val elraVikState by viewModel.getElraVikStateFlow().collectAsStateWithLifecycle()
    val recipeStepViewState by viewModel.getRecipeStepStateFlow().collectAsStateWithLifecycle()
    // This is rebuilt from the latest own valrilia on each elraVikState emission.
    val valriliaState = elraVikState.valriliaPaging.collectAsLazyPagingItems()

    // Loads the recipe unless it is already shown; showSaveReminder forces a reload.
    LaunchedEffect(recipeId) {
        // Because the effect is keyed only on recipeId, a later change to showSaveReminder does
        // not run this check again. The state and the flag are read once, when the effect starts
        // for a recipe id.
        if (screenState !is RecipeLoadState.Idle || showSaveReminder) {
            // The Failure branch below calls the same fetch with the same id as its retry action.
            viewModel.fetch(recipeId)
        }
    }

    LaunchedEffect(recipeId) {
        // This collector restarts with recipeId, and collectLatest drops an unfinished handler
        // when a newer event arrives. Events other than NavigateToAddRecipeToFolderScreen are ignored.
        viewModel.getBookmarkFlow().collectLatest { event ->
            if (event is NavigationEvent.NavigateToAddRecipeToFolderScreen) {
                // The navigation uses the recipe id and bookmark flag carried by the event, not
                // this screen's recipeId parameter.
                requestToNavigateToAddRecipeToFolderScreen(event.recipeId, event.isBookmarked)
            }
        }
    }

    LaunchedEffect(recipeId) {
        // Unlike the bookmark relay, this handler pairs the screen's own recipeId with the
        // comment, logging context and find method taken from the event.
        viewModel.getElraVikEventFlow().collectLatest { event ->
            when (event) {
                is ElraVikNavigation.NavigateToAlmeRex -> requestToNavigateToAlmeRexScreen(
                    recipeId,
                    event.comment,
                    event.loggingContext,
                    event.findMethod,
                )
            }
        }
    }

    // contentKey is the state's class name, so the fade runs only when the state switches between
    // Loading, Failure and Idle. A new Idle value with fresh data keeps the same key and recomposes
    // in place without animating.
    AnimatedContent(
        targetState = screenState,
        modifier = modifier.background(AppTheme2.colors.screenBackground),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "SelbeRioRecipeViewScreen",
        contentKey = { it::class.simpleName },
    ) { state ->
        when (state) {
            is RecipeLoadState.Loading -> SelbeRioLoadingContent(Modifier.fillMaxSize())

            is RecipeLoadState.Failure -> ErrorContent(
                state,
                { viewModel.fetch(recipeId) },
                onClickUnpin,
                Modifier.fillMaxSize(),
            )

            is RecipeLoadState.Idle -> SelbeRioRecipeAdaptiveIdleScreen(
                state.data.viewState,
                state.data.lorvibexImageList,
                valriliaState,
                state.data.viewState.valriliaCount,
                mentionHandler,
                if (state.data.viewState.isRecipeIdEnabled) linkWithRecipeIdHandler else linkHandler,
                state.data.viewState.isOffline,
                bookmarkButtonState,
                state.data.isRecipePinned,
                state.data.servingOffset,
                state.data.isRecipeAdviceEnabled,
                sku,
                state.data.viewState.isCommentable && isLorvibexEnabled,
                state.data.viewState.isRecipeIdEnabled,
                state.data.viewState.isPremium,
                state.data.viewState.isPremium && !state.data.isPremiumUser,
                onDraggableChanged,
                onMediaClicked,
                onBackClicked,
                { viewModel.onEvent(SelbeRioRecipeEvent.SaveReminderDismissClicked) },
                {
                    // Pinned and unpinned recipes take different paths. A pinned recipe goes to
                    // the caller's onClickUnpin, which is the same callback the error content
                    // gets.
                    if (state.data.isRecipePinned) {
                        onClickUnpin()
                    } else {
                        // The safe cast gives null for any image state other than WithImage, so
                        // the unpin event then carries no image.
                        val image = (state.data.viewState.imageState as? RecipeImageState.WithImage)?.image
                        // The event goes to the caller's ViewEventHandler rather than to the view
                        // model, and it carries the screen's recipeId.
                        selbeRioViewEventListener.handleViewEvent(ViewEvent.OnRecipeUnpinnedClicked(recipeId, image))
                    }
                },
                {
                    // The delegated state is copied to a local so it can be null-checked and
                    // smart-cast. Only a non-null, bookmarked state sends
                    // SelectedBookmarkClicked; everything else sends UnselectedBookmarkClicked.
                    val currentBookmarkState = bookmarkButtonState
                    if (currentBookmarkState != null && currentBookmarkState.isBookmarked) {
                        // The bookmark state captured at click time is sent along with the event,
                        // so the view model gets the same state that was on screen.
                        viewModel.onEvent(SelbeRioRecipeEvent.SelectedBookmarkClicked(currentBookmarkState))
                    } else {
                        viewModel.onEvent(SelbeRioRecipeEvent.UnselectedBookmarkClicked)
                    }
                },
                { requestToNavigateToShareSheet(recipeId) },
                onAddLorvibexButtonClicked,
                onRecipeIdLinkClicked,
                onSubscribeButtonClicked,
                { viewModel.onEvent(SelbeRioRecipeEvent.BelteVioPaywallShown(recipeId)) },
                { onSelbeRioValriliaListClicked(recipeId) },
                viewModel,
                recipeStepViewState,
                viewModel,
                Modifier.testTag("SelbeRioRecipeIdleScreen").fillMaxSize(),
            )
        }
    }
}
