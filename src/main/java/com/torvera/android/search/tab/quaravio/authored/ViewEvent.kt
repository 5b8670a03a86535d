/*
 * List and page events that the tab view sends to ViewEventHandler.
 */
package com.torvera.android.search.tab.quaravio.authored

import com.torvera.android.entity.ids.RecipeId

sealed class ViewEvent {
    data class OnItemShown(val id: RecipeId) : ViewEvent()
    data class OnRecipeClick(val id: RecipeId, val position: Int) : ViewEvent()
    object PageViewEvent : ViewEvent()
}
