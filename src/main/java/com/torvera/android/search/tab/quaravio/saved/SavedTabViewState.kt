/*
 * Header state for the saved tab: a positive total, or Empty when the total is zero or missing.
 */
package com.torvera.android.search.tab.quaravio.saved

sealed class SavedTabViewState {
    data class ShowTotalCount(val totalCount: Int) : SavedTabViewState()
    object Empty : SavedTabViewState()
}
