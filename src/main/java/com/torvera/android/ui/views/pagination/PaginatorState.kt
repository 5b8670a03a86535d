package com.torvera.android.ui.views.pagination

/** Where a paged list stands: a page loading, pages shown, nothing to show, or the last load failed. */
sealed class PaginatorState {
    object Loading : PaginatorState()
    object Loaded : PaginatorState()
    object Empty : PaginatorState()
    data class Error(val throwable: Throwable) : PaginatorState()
}
