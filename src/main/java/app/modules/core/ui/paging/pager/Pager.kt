/*
 * Loads a list page by page through the loader and publishes each step on liveData. While a page
 * is in flight it publishes Loading, then Loaded with all items so far, or Error with the earlier
 * items kept. The first load starts when the LiveData first becomes active. Each Loaded carries
 * loadNextPage for the list to call.
 */
package app.modules.core.ui.paging.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvera.android.entity.Extra
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** A list loaded page by page (from 1) through its loader; [liveData] follows it, the first page loading once observed. */
interface PagedResults<T> {
    val liveData: LiveData<PagedState<T>>

    /** Drops the pages and loads the first one again. */
    fun refresh()
}

class Pager<T> private constructor(private val loader: (Int) -> Single<Extra<List<T>>>) : PagedResults<T> {
    private val state = object : MutableLiveData<PagedState<T>>() {
        override fun onActive() {
            // A load starts only when there is no value yet, so observing again after a pause does
            // not refetch.
            if (value == null) loadNextPage()
        }
    }
    override val liveData: LiveData<PagedState<T>> = state
    private var nextPage = 1
    private var loading: Disposable? = null

    private fun loadNextPage() {
        val current = state.value
        // Calls are ignored while a page is loading and after the last page.
        if (current is PagedState.Loading || (current is PagedState.Loaded && !current.hasNextPage)) return
        val items = current?.items.orEmpty()
        state.value = PagedState.Loading(items)
        loading = loader(nextPage).subscribe({ page ->
            nextPage++
            state.value = PagedState.Loaded(items + page.result, page.hasNext, ::loadNextPage)
        }, { error -> state.value = PagedState.Error(items, error) })
    }

    override fun refresh() {
        loading?.dispose()
        nextPage = 1
        // A fresh Loaded with hasNextPage true is set first, so the guard in loadNextPage lets
        // page 1 through even if a load was running.
        state.value = PagedState.Loaded(emptyList(), true, ::loadNextPage)
        loadNextPage()
    }

    companion object {
        fun <T> create(loader: (Int) -> Single<Extra<List<T>>>): PagedResults<T> = Pager(loader)
    }
}
