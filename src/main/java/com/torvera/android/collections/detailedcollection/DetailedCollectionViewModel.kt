/*
 * Runs one collection's screen. Recipes arrive in pages through loadNextPage, which the
 * constructor starts and the adapter's OnItemShown events continue. nextPage, hasNext and loadJob
 * hold the paging position, and refresh resets them to reload from page 1. Server changes (rename,
 * delete, removing a recipe, posting a lorvibex) run through runWithProgress, which sets
 * progressState around the call and then runs a success step on the main thread. One-shot
 * instructions to the screen go out through EventLiveData, so each is handled once.
 */
package com.torvera.android.collections.detailedcollection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.collections.data.EventLiveData
import com.torvera.android.collections.data.RecipeCollectionRepository
import com.torvera.android.collections.detailedcollection.data.DetailedCollectionViewEvent
import com.torvera.android.collections.detailedcollection.data.DetailedCollectionViewState
import com.torvera.android.entity.Result
import com.torvera.android.entity.recipecollection.RecipeCollectionItem
import com.torvera.android.ui.views.pagination.PaginatorState
import com.torvera.android.ui.views.recipe.attachment.LorvibexAttachmentEvent
import com.torvera.android.ui.views.valrilia.effects.LorvibexViewEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.PostLorvibexCommentUseCase

/**
 * One recipe collection of the user ([collectionId]): its recipes page by page, renaming and deleting it (when
 * [isEditable]), taking a recipe out of it, and a lorvibex sent on one of its recipes.
 */
class DetailedCollectionViewModel(
    private val collectionId: String,
    private val isEditable: Boolean,
    private val repository: RecipeCollectionRepository,
    private val postLorvibexCommentUseCase: PostLorvibexCommentUseCase,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * Despite the name, it carries one-shot commands (navigation, dialogs, messages), each
     * delivered once.
     */
    private val _viewState = EventLiveData<DetailedCollectionViewState>()
    val viewState: LiveData<DetailedCollectionViewState> = _viewState

    private val _lorvibexViewEffects = EventLiveData<LorvibexViewEffect>()
    val lorvibexViewEffects: LiveData<LorvibexViewEffect> = _lorvibexViewEffects

    /**
     * Set to Loading before each server change, then to Success or Error; delivered once per
     * value.
     */
    private val _progressState = EventLiveData<Result<Unit>>()
    val progressState: LiveData<Result<Unit>> = _progressState

    /**
     * Fixed at creation from isEditable; nothing here changes it.
     */
    val menuVisibility: LiveData<Boolean> = MutableLiveData(isEditable)

    /**
     * Loading while a page loads, then Loaded or Empty, or Error on failure.
     */
    private val _paginatorStates = MutableLiveData<PaginatorState>()
    val paginatorStates: LiveData<PaginatorState> = _paginatorStates

    private val _recipes = MutableLiveData<List<RecipeCollectionItem>>(emptyList())
    /** The recipes loaded so far, in the collection's order (the adapter shows them). */
    val recipes: LiveData<List<RecipeCollectionItem>> = _recipes

    /**
     * The page loadNextPage fetches next, taken from the repository's nextPage after each success.
     */
    private var nextPage = 1
    /**
     * Starts true so the first load runs. It becomes false once the server sends no next link,
     * which stops further loads until refresh.
     */
    private var hasNext = true
    private var loadJob: Job? = null
    /** The recipe a lorvibex is being made for, between the add button and the picked photo. */
    private var lorvibexRecipeId: String? = null

    init {
        loadNextPage()
    }

    fun onCollectionViewEvent(event: DetailedCollectionViewEvent) {
        when (event) {
            DetailedCollectionViewEvent.OnEditClicked -> _viewState.setValue(DetailedCollectionViewState.ShowNameInputDialog)
            DetailedCollectionViewEvent.OnDeleteClicked -> _viewState.setValue(DetailedCollectionViewState.ShowDeleteConfirmation)
            // The screen leaves only after the delete succeeds; on failure progressState gets
            // Error and the screen stays.
            DetailedCollectionViewEvent.OnDeleteConfirmed -> runWithProgress({ repository.deleteCollection(collectionId) }) {
                _viewState.setValue(DetailedCollectionViewState.NavigateBack)
            }
            DetailedCollectionViewEvent.OnRefresh -> refresh()
            is DetailedCollectionViewEvent.OnNameEntered -> if (event.name.isNotBlank()) {
                // The new title comes from the collection the server returns, not from the typed
                // text.
                runWithProgress({ repository.renameCollection(collectionId, event.name.trim()) }) { collection ->
                    _viewState.setValue(DetailedCollectionViewState.UpdateTitle(collection.name))
                }
            }
            is DetailedCollectionViewEvent.OnRemoveRecipeClicked ->
                runWithProgress({ repository.removeRecipe(event.collectionId, event.recipeId) }) {
                    // The removed recipe is dropped locally first, so its tile disappears at once.
                    val left = _recipes.value.orEmpty().filterNot { it.recipe.id.value == event.recipeId }
                    _recipes.setValue(left)
                    // With no pages left, an empty list means the collection is now empty. With
                    // pages left, refresh reloads from page 1, so items that moved up from later
                    // pages are fetched again.
                    if (left.isEmpty() && !hasNext) _paginatorStates.setValue(PaginatorState.Empty)
                    if (hasNext) refresh()
                }
            is DetailedCollectionViewEvent.OnRecipeClicked -> _viewState.setValue(
                DetailedCollectionViewState.NavigateToRecipeDetail(event.item.recipe.id, event.item.recipe)
            )
            is DetailedCollectionViewEvent.OnAuthorClicked -> _viewState.setValue(
                DetailedCollectionViewState.NavigateToUserProfile(event.item.recipe.user.userId, event.item.recipe.user.name)
            )
            is DetailedCollectionViewEvent.OnMoreClicked -> if (isEditable) {
                // Editable collections only; the adapter also hides the button otherwise.
                _viewState.setValue(DetailedCollectionViewState.ShowMoreOptions(event.item.recipe.id.value, collectionId))
            }
            is DetailedCollectionViewEvent.OnItemShown ->
                if (event.position >= _recipes.value.orEmpty().size - PREFETCH_DISTANCE) loadNextPage()
        }
    }

    fun onViewEvent(event: LorvibexAttachmentEvent) {
        when (event) {
            is LorvibexAttachmentEvent.OnAddLorvibexClicked -> {
                // Remembered because the picked photo arrives in a separate event after the media
                // chooser returns.
                lorvibexRecipeId = event.recipeId
                _lorvibexViewEffects.setValue(LorvibexViewEffect.LaunchLorvibexMediaChooser)
            }
            is LorvibexAttachmentEvent.OnLorvibexAttachmentImagePicked -> {
                // A picked photo with no remembered recipe is ignored.
                val recipeId = lorvibexRecipeId ?: return
                runWithProgress({
                    postLorvibexCommentUseCase.postLorvibexComment(event.imageUri, event.commentText, recipeId, event.loggingContext)
                }) { posted ->
                    lorvibexRecipeId = null
                    // On success the screen goes to the posted lorvibex by its id, and the list
                    // reloads from page 1.
                    _lorvibexViewEffects.setValue(LorvibexViewEffect.NavigateToAlmeRex(posted.lorvibex.id))
                    refresh()
                }
            }
        }
    }

    private fun refresh() {
        // Cancels the running page load so it is dropped, and so loadNextPage, which skips while a
        // load is active, can start page 1.
        loadJob?.cancel()
        nextPage = 1
        hasNext = true
        loadNextPage()
    }

    private fun loadNextPage() {
        // Keeps the many OnItemShown calls from piling up requests: one load at a time, and none
        // past the last page.
        if (!hasNext || loadJob?.isActive == true) return
        // Captured before launching, so the result is placed according to the page it was fetched
        // for.
        val page = nextPage
        _paginatorStates.setValue(PaginatorState.Loading)
        loadJob = viewModelScope.launch {
            suspendRunCatching { repository.getCollectionRecipes(collectionId, page) }
                .onSuccess { extra ->
                    val recipes = if (page == 1) extra.result else _recipes.value.orEmpty() + extra.result
                    _recipes.setValue(recipes)
                    nextPage = extra.nextPage
                    hasNext = extra.hasNext
                    _paginatorStates.setValue(if (recipes.isEmpty()) PaginatorState.Empty else PaginatorState.Loaded)
                }
                .onFailure { error ->
                    logger.onError(error)
                    // Failure leaves nextPage and hasNext unchanged, so the next OnItemShown or
                    // refresh retries the same page.
                    _paginatorStates.setValue(PaginatorState.Error(error))
                    // A throwable with no message shows nothing to the user.
                    error.message?.let { _viewState.setValue(DetailedCollectionViewState.ShowMessage(it)) }
                }
        }
    }

    /** Runs a change on the server behind the progress dialog; [onSuccess] takes its result. */
    private fun <T> runWithProgress(block: suspend () -> T, onSuccess: (T) -> Unit) {
        // Set before launching, so the dialog is up before the call starts. On failure onSuccess
        // is never run.
        _progressState.setValue(Result.Loading)
        viewModelScope.launch {
            suspendRunCatching { block() }
                .onSuccess {
                    _progressState.setValue(Result.Success(Unit))
                    onSuccess(it)
                }
                .onFailure { error ->
                    logger.onError(error)
                    _progressState.setValue(Result.Error(error))
                }
        }
    }

    private companion object {
        /**
         * How many tiles from the end of the loaded list the next page is requested.
         */
        const val PREFETCH_DISTANCE = 4
    }
}
