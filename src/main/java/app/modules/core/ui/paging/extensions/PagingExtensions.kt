@file:JvmName("PagingExtensions")

package app.modules.core.ui.paging.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.modules.core.ui.paging.pager.PagedState

/** The paged list's states as an observer takes them: each once, a repeated one left out. */
fun <T> LiveData<PagedState<T>>.toLiveData(): LiveData<PagedState<T>> = distinctUntilChanged()
