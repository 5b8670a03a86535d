/*
 * Events raised by the tab and its cards, all routed into onViewEvent.
 */
package com.torvera.android.search.tab.quaravio.saved

import com.torvera.android.entity.ids.RecipeId

sealed class SavedTabViewEvent {
    object OnTabSelected : SavedTabViewEvent()
    /**
     * The position is the adapter position at bind time.
     */
    data class OnRecipeClick(val id: RecipeId, val position: Int) : SavedTabViewEvent()
    data class OnItemShown(val id: RecipeId) : SavedTabViewEvent()
}
