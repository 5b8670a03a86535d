package core.shared.app.presentation.utils.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** A paged list as loaded so far: its items, whether a page loads, whether more follow, the last load's error. */
data class PagingState<T>(
    val items: List<T> = emptyList(),
    val loading: Boolean = false,
    val hasNext: Boolean = true,
    val error: Throwable? = null,
)

/** Loads one page (from 1): its items and whether another page follows. */
fun interface PageLoader<T> {
    fun load(page: Int): Observable<Pair<List<T>, Boolean>>
}

/** A list loaded page by page, the first page on [refresh], each next one on [loadNext]. */
interface PagedResults<T> {
    fun getResults(): LiveData<PagingState<T>>

    fun loadNext()

    fun refresh()
}

/** One page loads at a time; a refresh drops the page in flight and starts over from page 1. */
class PagedResultsImpl<T>(private val loader: PageLoader<T>) : PagedResults<T> {
    private val results = MutableLiveData(PagingState<T>())
    private var nextPage = 1
    private var request: Disposable? = null

    override fun getResults(): LiveData<PagingState<T>> = results

    override fun loadNext() {
        val state = results.value ?: PagingState()
        if (state.loading || !state.hasNext) return
        results.value = state.copy(loading = true, error = null)
        val page = nextPage
        request = loader.load(page).observeOn(AndroidSchedulers.mainThread()).subscribe({ (items, hasNext) ->
            nextPage = page + 1
            val loaded = if (page == 1) emptyList() else results.value?.items.orEmpty()
            results.value = PagingState(loaded + items, loading = false, hasNext = hasNext)
        }, { error ->
            results.value = (results.value ?: PagingState()).copy(loading = false, error = error)
        })
    }

    override fun refresh() {
        request?.dispose()
        nextPage = 1
        results.value = (results.value ?: PagingState()).copy(loading = false, hasNext = true)
        loadNext()
    }

    companion object {
        fun <T> create(loader: PageLoader<T>): PagedResults<T> = PagedResultsImpl(loader)
    }
}
