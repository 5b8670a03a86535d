package com.torvera.android.user.mylibrary

import app.actions.BottomTabEvent
import app.actions.RecipeActionCreated
import actions.RecipeChanged
import actions.RecipeIdChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipe.load.RecipeLoadUseCase
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.toRecipeId
import mylibrary.dialog.RecipeDialogAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.UiState
import state.defaultRecipeFilters
import usecases.DeleteRecipeUseCase

class MyLibraryViewModel(
    private val observeUser: Flow<CurrentUser>,
    private val observeBottomTabEvents: Flow<BottomTabEvent>,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val recipeActionListener: RecipeActionListener,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val deleteRecipeUseCase: DeleteRecipeUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view; only this class writes the state.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val recipes = MutableStateFlow<List<Any>>(emptyList())

    /**
     * All collectors run in viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        observeCurrentUserChanges()
        observeDefaultFilterChanges()
        observeRecipeChanges()
    }

    private fun observeCurrentUserChanges() {
        viewModelScope.launch {
            // collectLatest cancels the previous block if a new user arrives while it is
            // suspended, so an older user's premium lookup cannot overwrite the newer state.
            observeUser.collectLatest { user ->
                _uiState.update {
                    it.copy(
                        currentUser = user,
                        isPremiumBadgeEnabled = premiumInfoRepository.isPremium(),
                    )
                }
            }
        }
    }

    private fun observeDefaultFilterChanges() {
        viewModelScope.launch {
            observeBottomTabEvents
                .filterIsInstance<BottomTabEvent.SelectRecipeFilterByYou>()
                .collect {
                    // Drop the loaded list and switch back to the "yours" filter
                    recipes.value = emptyList()
                    // Loaded results are dropped before the filters are rebuilt, so the list
                    // starts empty under the "yours" filter.
                    recipeLoadUseCase.clear()

                    val state = _uiState.value
                    val keyword = searchKeyword()
                    val filter = RecipeFilter.Type.Yours
                    _uiState.value = state.copy(
                        recipeFilters = buildRecipeFilters(keyword, filter, defaultRecipeFilters()),
                        selectedRecipeFilter = filter,
                    )
                }
        }
    }

    /**
     * Each action type gets its own collector, so a slow refresh does not hold up recipe caching.
     */
    private fun observeRecipeChanges() {
        viewModelScope.launch {
            recipeActionListener.actions
                .filterIsInstance<RecipeChanged>()
                .collect {
                    cacheRecipe(it.recipe)
                }
        }

        viewModelScope.launch {
            recipeActionListener.actions
                .filterIsInstance<RecipeIdChanged>()
                .map { it.recipeId.toRecipeId() }
                .collect { recipeId ->
                    if (uiState.value.canUpdateRecipes) {
                        setRecipeId(recipeId)
                    }
                }
        }

        viewModelScope.launch {
            recipeActionListener.actions
                .filterIsInstance<RecipeActionCreated>()
                .collect {
                    refreshRecipes()
                }
        }
    }

    fun onDialogViewEvent(event: RecipeDialogAction) {
        if (event is RecipeDialogAction.DeleteRecipeClicked) {
            viewModelScope.launch {
                // A failed delete is caught and swallowed; nothing here changes the UI state.
                suspendRunCatching {
                    deleteRecipeUseCase.delete(event.recipeId.value)
                }
            }
        }
    }
}
