package com.torvera.android.recipe.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.collections.data.RecipeCollectionRepository
import kotlinx.coroutines.launch

/**
 * The recipes of one collection ([collectionContentId]) to swipe through, every page of it, in its order; the pager
 * opens on [openRecipePosition] (kept within the recipes) and hints at a recipe on either side of the one shown.
 */
class RecipeCollectionViewModel(
    private val collectionContentId: String,
    private val openRecipePosition: Int,
    private val repository: RecipeCollectionRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val _state = MutableLiveData<CollectionViewState>()
    val state: LiveData<CollectionViewState> = _state

    private val _swipeHints = MutableLiveData<SwipeHintState>()
    val swipeHints: LiveData<SwipeHintState> = _swipeHints

    private val _currentPosition = MutableLiveData<Int>()
    /** The page to show after the recipes load (the pager reports the pages swiped to as PageSelected). */
    val currentPosition: LiveData<Int> = _currentPosition

    private var recipeIds: List<String> = emptyList()

    init {
        load()
    }

    fun onAction(action: CollectionViewAction) {
        when (action) {
            CollectionViewAction.RetryClicked -> load()
            is CollectionViewAction.PageSelected -> updateSwipeHints(action.position)
        }
    }

    private fun load() {
        _state.value = CollectionViewState.LoadingState
        viewModelScope.launch {
            suspendRunCatching {
                val ids = mutableListOf<String>()
                var page = 1
                do {
                    val extra = repository.getCollectionRecipes(collectionContentId, page)
                    ids += extra.result.map { it.recipe.id.value }
                    page = extra.nextPage
                } while (extra.hasNext)
                ids
            }.onSuccess { ids ->
                recipeIds = ids
                _state.value = CollectionViewState.SuccessState(ids)
                val position = openRecipePosition.coerceIn(0, (ids.size - 1).coerceAtLeast(0))
                updateSwipeHints(position)
                _currentPosition.value = position
            }.onFailure { error ->
                logger.onError(error)
                _state.value = CollectionViewState.ErrorState(error)
            }
        }
    }

    private fun updateSwipeHints(position: Int) {
        _swipeHints.value = SwipeHintState(showLeftHint = position > 0, showRightHint = position < recipeIds.size - 1)
    }
}
