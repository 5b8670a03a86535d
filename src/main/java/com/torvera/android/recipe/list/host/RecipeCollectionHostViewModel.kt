package com.torvera.android.recipe.list.host

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvera.android.recipe.collection.viewmodel.RecipeCollectionListAction

/**
 * What the host of recipe collection lists shares with its lists: the search box's query, which each list filters by,
 * and the number of recipes the list shown last counted, which the search box's hint tells.
 */
class RecipeCollectionHostViewModel : ViewModel() {

    private val _query = MutableLiveData("")
    val query: LiveData<String> = _query

    private val _recipeCount = MutableLiveData<Int?>()
    val recipeCount: LiveData<Int?> = _recipeCount

    fun onAction(action: RecipeCollectionListAction) {
        when (action) {
            is RecipeCollectionListAction.SearchQueryChanged ->
                if (action.query.trim() != _query.value) _query.setValue(action.query.trim())
        }
    }

    fun onRecipeCountLoaded(count: Int) = _recipeCount.setValue(count)
}
