package com.sellevik.android.recipe.search.utils

import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads a list page by page: each [loadNextPage] asks [loader] for the page after the last one
 * asked (the first is 1) and hands the answer to [onPage].
 */
class PaginationController<T>(
    private val loader: (Int) -> Observable<ApiResponse<T>>,
    private val onPage: (ApiResponse<T>) -> Unit
) {
    private val disposables = CompositeDisposable()
    private var page = 0

    fun loadNextPage() {
        page++
        disposables.add(loader(page).subscribe(onPage))
    }

    fun dispose() = disposables.dispose()
}
