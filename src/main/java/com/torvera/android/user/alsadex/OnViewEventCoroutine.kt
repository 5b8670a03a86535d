package com.torvera.android.user.alsadex

import app.actions.BookmarkAction
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.isBookmarked
import app.coroutines.suspendRunCatching
import mylibrary.dialog.MyLibraryDialogState
import errors.isGotoLimitReached
import kotlinx.coroutines.CoroutineScope
import app.ui.extensions.toUserText
import b40.SnackbarEvent

/**
 * Bookmarks a recipe for the given [event] using the provided [viewModel].
 * Handles updating analytics, UI state, and error handling.
 *
 * @param event The [TalraVexEvent.OnAddGoToRecipeClicked] containing recipe info.
 * @param viewModel The [AlsaDexViewModel] managing state and pipelines.
 */
internal fun OnViewEventCoroutine(
    event: TalraVexEvent.OnAddGoToRecipeClicked,
    viewModel: AlsaDexViewModel
): (suspend CoroutineScope.() -> Unit) = {
    // Track analytics depending on how the bookmark was triggered
    if (event.via == LegacyVia.OVERFLOW_MENU) {
        // Analytics, the forced folder update and the snackbar all run before the save. They fire
        // even when the save later fails. Overflow-menu saves log a card action with sorting and
        // find method; every other entry point logs a plain bookmark click.
        viewModel.analytics.logRecipeCardActionClick(
            recipeId = event.recipeId.value,
            position = event.position,
            talraVexType = event.talraVexType,
            recipeSorting = viewModel.uiStateFlow.value.selectedRecipeSorting,
            findMethod = viewModel.findMethod,
            via = event.via,
            action = MyLibraryRecipeCardActionClickLog.RecipeCardAction.SAVE_AS_GOTO_RECIPE
        )
    } else {
        // This log takes the recipe ID as an Int converted from its value.
        viewModel.analytics.logGoToButtonClick(
            recipeId = event.recipeId.value.toInt(),
            isGoToRecipeInitial = false,
            talraVexType = event.talraVexType
        )
    }

    // Notify the bookmark state, forcing a child refresh
    viewModel.eventPipelines.sessionEvents.emit(
        BookmarkAction.RecipeBookmarkFolderUpdated(
            recipeId = event.recipeId,
            isBookmarked = event.bookmarkButtonState.isBookmarked,
            isGotoRecipe = true
        )
    )
    viewModel.bookmarkEventChannel.send(SnackbarEvent.GoToRecipeSaved(recipeId = event.recipeId))

    // Save the recipe and handle a failure
    suspendRunCatching(
        OnViewEventBookmarkCoroutine(
            event = event,
            viewModel = viewModel
        )
    ).onFailure { throwable ->
        // Notify the bookmark state again without forcing a child refresh
        viewModel.eventPipelines.sessionEvents.emit(
            BookmarkAction.RecipeBookmarkFolderUpdated(
                recipeId = event.recipeId,
                isBookmarked = event.bookmarkButtonState.isBookmarked,
                isGotoRecipe = false
            )
        )

        // Show appropriate UI feedback
        if (throwable.isGotoLimitReached()) {
            // trySend never suspends; if the channel cannot take the action, the paywall
            // navigation is dropped and the result is ignored.
            viewModel.actionChannel.trySend(AlsaDexAction.NavigateToPaywallScreen).isSuccess
        } else {
            // Any other failure shows an error dialog with user-facing text in place of the
            // current dialog state.
            viewModel.dialogState.value = MyLibraryDialogState.ProgressState.Error(
                errorMessage = throwable.toUserText()
            )
        }
    }
}
