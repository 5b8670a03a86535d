/*
 * Tab state: either no count to show, or a positive total.
 */
package com.torvera.android.search.tab.quaravio.authored

sealed class ViewState {
    object InitialState : ViewState()
    data class ShowTotalCount(val totalCount: Int) : ViewState()
}
