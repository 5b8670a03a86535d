package com.torvera.android.user.alsadex

import app.actions.RecipeActionCreated
import actions.RecipeChange
import app.actions.RecipeImportAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.imports.ImportedRecipeState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexTop
import mylibrary.dialog.RecipeDialogAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import repositories.RecentlyImportedRepository
import usecases.HandleDialogActionUseCase
import utils.modify
import kotlin.coroutines.CoroutineContext

class AlsaDexViewModel(
    private val recipeActions: Flow<Any>,
    private val recipeImportActions: Flow<Any>,
    private val recentlyImportedRepository: RecentlyImportedRepository,
    private val dialogActionUseCase: HandleDialogActionUseCase,
    private val recentlyImportedCollection: MutableStateFlow<TalraVexTop>,
    private val launchContext: CoroutineContext,
) : ViewModel() {

    /**
     * Observers start when the view model is built and stop when viewModelScope is cancelled.
     */
    init {
        observeRecipeChanges()
        observeRecipeImportChanges()
    }

    fun onDialogViewEvent(event: RecipeDialogAction) {
        // Any other dialog action is ignored.
        if (event is RecipeDialogAction.Confirmed) {
            viewModelScope.launch {
                dialogActionUseCase.execute(event.recipe.id)
            }
        }
    }

    private fun observeRecipeChanges() {
        viewModelScope.launch {
            recipeActions.filterIsInstance<RecipeChange>().collect {
                // Each change starts its own coroutine, so collection never waits on the
                // repository. Reloads can overlap and finish out of order, and the last one to
                // finish sets the collection.
                viewModelScope.launch(launchContext) {
                    reloadRecentlyImportedCollection()
                }
            }
        }

        viewModelScope.launch {
            recipeActions.filterIsInstance<RecipeActionCreated>().collect {
                refresh()
            }
        }
    }

    private fun observeRecipeImportChanges() {
        // Drops the deleted import from the recently imported collection
        viewModelScope.launch {
            recipeImportActions.filterIsInstance<RecipeImportAction.Deleted>().collect { action ->
                recentlyImportedCollection.modify { currentRecentlyImportedCollection ->
                    currentRecentlyImportedCollection.copy(
                        recipes = currentRecentlyImportedCollection.recipes.filter { recipe ->
                            val importId = (recipe.type as? MyLibraryRecipeType.Imported)?.id
                            // Recipes that are not imports have a null id and are always kept;
                            // only the import with the matching id is removed.
                            importId == null || importId != action.recipeImportId
                        }
                    )
                }
            }
        }

        viewModelScope.launch {
            recipeImportActions.filterIsInstance<RecipeImportAction.StateChanged>().collect { action ->
                when (action.state) {
                    ImportedRecipeState.Processing -> {
                        // Marks the matching import as processing without reloading
                        recentlyImportedCollection.modify { currentRecentlyImportedCollection ->
                            currentRecentlyImportedCollection.copy(
                                recipes = currentRecentlyImportedCollection.recipes.map { recipe ->
                                    val type = recipe.type
                                    // Only the matching import changes state locally; every other
                                    // recipe is passed through as the same instance.
                                    if (type is MyLibraryRecipeType.Imported && type.id == action.recipeImportId) {
                                        recipe.copy(type = type.copy(state = ImportedRecipeState.Processing))
                                    } else {
                                        recipe
                                    }
                                }
                            )
                        }
                    }
                    ImportedRecipeState.PendingUpload,
                    ImportedRecipeState.Completed,
                    ImportedRecipeState.Failed -> {
                        // Unlike the RecipeChange path, this reload runs inside the collector, so
                        // later state events wait until the repository returns.
                        val top = recentlyImportedRepository.getRecentlyImported()
                        recentlyImportedCollection.modify { top }
                    }
                }
            }
        }
    }

    private fun refresh() {
        viewModelScope.launch(launchContext) {
            reloadRecentlyImportedCollection()
        }
    }

    private suspend fun reloadRecentlyImportedCollection() {
        val top = recentlyImportedRepository.getRecentlyImported()
        // The fetched value replaces the whole collection, dropping local edits such as a
        // Processing mark or a filtered-out deletion.
        recentlyImportedCollection.modify { top }
    }
}
