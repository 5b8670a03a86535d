/*
 * Holds the data for the collection list screen. When created, and on Refresh, it fetches every
 * page of the user's collections into collections and sets state to Empty or Loaded. User actions
 * become one-shot effects (rename dialog, navigation, toast) sent through an EventLiveData. A
 * confirmed name, for a new or a renamed collection, goes to the repository, and on success a full
 * reload follows, so the list is always refetched rather than patched locally. Failures are logged
 * and shown as a toast.
 */
package com.torvera.android.collections.allcollections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.collections.allcollections.state.AllCollectionsEffect
import com.torvera.android.collections.allcollections.state.AllCollectionsState
import com.torvera.android.collections.allcollections.state.RecipeCollectionAction
import com.torvera.android.collections.data.EventLiveData
import com.torvera.android.collections.data.RecipeCollectionRepository
import com.torvera.android.entity.recipecollection.RecipeCollection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The user's recipe collections: all of them loaded, created, renamed, opened. */
class AllCollectionsViewModel(
    private val repository: RecipeCollectionRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * EventLiveData delivers each effect to an observer once, so a dialog or a navigation is not
     * repeated when the screen observes again.
     */
    private val _effects = EventLiveData<AllCollectionsEffect>()
    val effects: LiveData<AllCollectionsEffect> = _effects

    private val _state = MutableLiveData<AllCollectionsState>()
    val state: LiveData<AllCollectionsState> = _state

    private val _collections = MutableLiveData<List<RecipeCollection>>(emptyList())
    /** The collections, newest first (the adapter shows them). */
    val collections: LiveData<List<RecipeCollection>> = _collections

    /**
     * The running full load. A new load cancels it, so two page loops never write the list one
     * after the other.
     */
    private var loadJob: Job? = null

    init {
        load()
    }

    fun dispatch(action: RecipeCollectionAction) {
        when (action) {
            RecipeCollectionAction.Refresh -> load()
            is RecipeCollectionAction.Create -> _effects.setValue(AllCollectionsEffect.ShowRenameDialog(null))
            is RecipeCollectionAction.RenameClicked -> _effects.setValue(AllCollectionsEffect.ShowRenameDialog(action.collection.id))
            is RecipeCollectionAction.Rename -> if (action.name.isNotBlank()) save(action)
            is RecipeCollectionAction.Open -> _effects.setValue(
                AllCollectionsEffect.Navigate(
                    action.collection.id.value.toString(), action.collection.name, action.collection.type.name.lowercase()
                )
            )
        }
    }

    private fun save(action: RecipeCollectionAction.Rename) {
        viewModelScope.launch {
            suspendRunCatching {
                val name = action.name.trim()
                // A null id means the dialog came from Create, so a collection is created;
                // otherwise the existing one is renamed. The returned collection is not used,
                // because onSuccess reloads everything.
                action.id?.let { repository.renameCollection(it.value.toString(), name) } ?: repository.createCollection(name)
            }.onSuccess { load() }.onFailure(::showError)
        }
    }

    /** Loads every page of the collections again. */
    private fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            suspendRunCatching {
                val all = mutableListOf<RecipeCollection>()
                var page = 1
                // Pages start at 1 and the loop follows nextPage while hasNext. For example, with
                // 45 collections and 20 per page it fetches pages 1, 2 and 3, then stops when page
                // 3 comes back with no next link.
                do {
                    val extra = repository.getMyCollections(page)
                    all += extra.result
                    page = extra.nextPage
                } while (extra.hasNext)
                all
            }.onSuccess { all ->
                _collections.setValue(all)
                _state.setValue(if (all.isEmpty()) AllCollectionsState.Empty else AllCollectionsState.Loaded)
            }.onFailure { error ->
                showError(error)
                // On failure the list keeps whatever an earlier load put there, so the state
                // depends on whether anything was shown before.
                _state.setValue(if (_collections.value.isNullOrEmpty()) AllCollectionsState.Empty else AllCollectionsState.Loaded)
            }
        }
    }

    private fun showError(error: Throwable) {
        logger.onError(error)
        // A throwable with no message gives an empty toast text.
        _effects.setValue(AllCollectionsEffect.ShowToast(error.message.orEmpty()))
    }
}
