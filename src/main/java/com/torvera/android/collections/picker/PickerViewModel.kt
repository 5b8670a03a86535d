/*
 * Drives the collection picker for one recipe. On creation it loads every page of the user's
 * collections and asks the repository whether each one contains the recipe. [items] is the
 * selection being edited, and [holding] is the last state the server reported. Taps flip entries
 * in place. Done compares the two and calls addRecipe or removeRecipe only where they differ. The
 * screen's state goes out through state, one-off instructions through events, and each failure
 * goes to the logger.
 */
package com.torvera.android.collections.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.collections.data.EventLiveData
import com.torvera.android.collections.data.RecipeCollectionRepository
import com.torvera.android.entity.recipecollection.RecipeCollection
import kotlinx.coroutines.launch

/**
 * Puts the recipe [recipeId] into the user's collections: each collection checked where it holds the recipe; taps
 * check and uncheck them here, and Done sends the changes; a collection created here is checked.
 */
class PickerViewModel(
    private val recipeId: String,
    private val repository: RecipeCollectionRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val _state = MutableLiveData<PickerViewState>()
    val state: LiveData<PickerViewState> = _state

    private val _events = EventLiveData<PickerEvent>()
    val events: LiveData<PickerEvent> = _events

    /** The collections shown, newest first, and whether each is to hold the recipe (the adapter shows them). */
    val items = mutableListOf<PickerItem>()
    /** The collections that held the recipe when they were loaded. */
    private val holding = mutableSetOf<String>()

    init {
        // Loading starts as soon as the view model exists, so the first state an observer sees is
        // Loading.
        load()
    }

    fun onAction(action: PickerAction) {
        // A blank name from the create dialog is dropped and other names are trimmed, so "  Soups
        // " creates "Soups". A tap on a position outside items does nothing.
        when (action) {
            PickerAction.CreateClicked -> _events.setValue(PickerEvent.ShowCreateDialog)
            is PickerAction.NewCollectionConfirmed -> if (action.name.isNotBlank()) create(action.name.trim())
            is PickerAction.ItemClicked -> items.getOrNull(action.position)?.let { item ->
                items[action.position] = item.copy(selected = !item.selected)
                // Only the position is announced, e.g. ItemChanged(2) after tile 2 flips; the
                // Success list posted earlier is a copy and keeps the old selection.
                _events.setValue(PickerEvent.ItemChanged(action.position))
            }
            PickerAction.DoneClicked -> save()
        }
    }

    private fun load() {
        _state.setValue(PickerViewState.Loading)
        viewModelScope.launch {
            suspendRunCatching {
                val collections = mutableListOf<RecipeCollection>()
                var page = 1
                // Pages are fetched from 1 until hasNext is false, and the do-while always fetches
                // at least one page, even for a user with no collections.
                do {
                    val extra = repository.getMyCollections(page)
                    collections += extra.result
                    page = extra.nextPage
                } while (extra.hasNext)
                // One containsRecipe call is made per collection, in order, after all pages are
                // in.
                collections.map { PickerItem(it, repository.containsRecipe(it.id.value.toString(), recipeId)) }
            }.onSuccess { loaded ->
                items.clear()
                items += loaded
                holding.clear()
                // holding is rebuilt from the loaded marks, so save compares against what the
                // server reported here.
                holding += loaded.filter { it.selected }.map { it.collection.id.value.toString() }
                showItems()
            }.onFailure { error ->
                logger.onError(error)
                _state.setValue(PickerViewState.Error(error))
            }
        }
    }

    private fun showItems() =
        _state.setValue(if (items.isEmpty()) PickerViewState.Empty else PickerViewState.Success(items.toList()))

    private fun create(name: String) {
        viewModelScope.launch {
            suspendRunCatching { repository.createCollection(name) }
                .onSuccess { collection ->
                    items.add(0, PickerItem(collection, selected = true))
                    // The new collection is checked but is not in holding, so Done will add the
                    // recipe to it.
                    showItems()
                }
                .onFailure(::showError)
        }
    }

    /** Sends each change: the recipe into the collections newly checked, out of those unchecked; then closes. */
    private fun save() {
        viewModelScope.launch {
            suspendRunCatching {
                items.forEach { item ->
                    val id = item.collection.id.value.toString()
                    when {
                        // holding is updated after each call succeeds, so if a later call fails, a
                        // retry of Done sends only the changes still pending.
                        item.selected && id !in holding -> repository.addRecipe(id, recipeId).also { holding += id }
                        !item.selected && id in holding -> repository.removeRecipe(id, recipeId).also { holding -= id }
                    }
                }
            }.onSuccess { _events.setValue(PickerEvent.Dismiss) }.onFailure(::showError)
        }
    }

    private fun showError(error: Throwable) {
        logger.onError(error)
        _events.setValue(PickerEvent.ShowMessage(error.message.orEmpty()))
    }
}
