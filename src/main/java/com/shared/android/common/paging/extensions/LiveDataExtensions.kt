@file:JvmName("LiveDataExtensions")

package com.shared.android.common.paging.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.shared.android.common.paging.paginator.PaginatorState

/** What a paged list's screen shows besides its items: the progress while a page loads, a failed load's message. */
data class ListViewState(val isLoading: Boolean, val errorMessage: String?)

fun <T> LiveData<PaginatorState<T>>.toViewState(): LiveData<ListViewState> =
    map { ListViewState(it.isLoading, it.error?.let { error -> error.message ?: error.toString() }) }
