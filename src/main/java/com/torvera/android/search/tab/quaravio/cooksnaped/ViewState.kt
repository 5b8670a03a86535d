/*
 * Header state: hidden, or showing the query's positive total count.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

sealed class ViewState {
    object Hidden : ViewState()

    data class ShowTotalCount(val totalCount: Int) : ViewState()
}
