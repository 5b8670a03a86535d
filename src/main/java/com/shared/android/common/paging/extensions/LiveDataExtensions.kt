@file:JvmName("LiveDataExtensions")

package com.shared.android.common.paging.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.shared.android.common.paging.paginator.PaginatorState

/**
 * What a paged list's screen shows besides its items: the progress while a page loads, a failed load's message, and
 * whether the list ended with no item.
 */
data class ListViewState(val isLoading: Boolean, val errorMessage: String?, val isEmpty: Boolean = false)

fun <T> LiveData<PaginatorState<T>>.toViewState(): LiveData<ListViewState> =
    map { state ->
        val errorMessage = state.error?.let { error -> error.message ?: error.toString() }
        ListViewState(state.isLoading, errorMessage, isEmpty = state.items.isEmpty() && !state.hasMore && state.error == null)
    }
