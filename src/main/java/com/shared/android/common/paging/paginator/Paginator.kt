package com.shared.android.common.paging.paginator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Loads one page (from 1) of a list; an empty page ends it. */
fun interface PageLoader<T> {
    fun loadPage(page: Int): Single<List<T>>
}

/**
 * The pages of a list loaded one after another into [getData]: [refresh] starts again from page 1 (dropping a load
 * under way), [loadNextPage] adds the next page (again after a failure) unless one loads or the list ended.
 */
class Paginator<T>(private val loader: PageLoader<T>) {
    private val data = MutableLiveData<PaginatorState<T>>(PaginatorState(emptyList(), isLoading = false, hasMore = true))
    private var nextPage = 1
    private var load: Disposable? = null

    fun getData(): LiveData<PaginatorState<T>> = data

    fun refresh() {
        load?.dispose()
        nextPage = 1
        data.value = PaginatorState(emptyList(), isLoading = false, hasMore = true, loadNext = ::loadNextPage)
        loadNextPage()
    }

    fun loadNextPage() {
        val state = data.value ?: return
        if (state.isLoading || !state.hasMore) return
        data.value = state.copy(isLoading = true, error = null)
        val page = nextPage
        load = loader.loadPage(page).observeOn(AndroidSchedulers.mainThread()).subscribe({ items ->
            nextPage = page + 1
            val items0 = if (page == 1) emptyList() else data.value?.items.orEmpty()
            data.value = PaginatorState(items0 + items, isLoading = false, hasMore = items.isNotEmpty(), loadNext = ::loadNextPage)
        }, { error ->
            data.value = data.value!!.copy(isLoading = false, error = error)
        })
    }
}

/** A list's pages loaded so far; [loadNext] asks for the next page (the list calls it when its end shows). */
data class PaginatorState<T>(
    val items: List<T>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val error: Throwable? = null,
    val loadNext: () -> Unit = {},
)

object PaginatorFactory {
    fun <T> create(loader: PageLoader<T>): Paginator<T> = Paginator(loader)
}
