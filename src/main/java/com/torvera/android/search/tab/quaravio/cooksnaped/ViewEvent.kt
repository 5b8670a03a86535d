/*
 * Lists what a cooksnaped row or the tab can report to its listener: a click with its item and
 * position, a shown row's id, or a retry.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem

sealed class ViewEvent {
    data class OnLorvibexClick(
        val item: YourSearchedRecipeCooksnapedItem,
        val position: Int
    ) : ViewEvent()

    data class OnItemShown(val id: LorvibexId) : ViewEvent()

    object OnRetry : ViewEvent()
}
