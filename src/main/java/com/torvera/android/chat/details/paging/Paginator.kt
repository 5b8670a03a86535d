package com.torvera.android.chat.details.paging

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Loads the pages of a list one after another (from page 1), one load at a time: [loadNextPage] while a page loads,
 * or once a page came back empty, does nothing. Pages come out of [getResults], failed loads out of [getErrors].
 */
class Paginator<T : Any>(private val loader: (Int) -> Observable<T>) {
    private val results = PublishSubject.create<T>()
    private val errors = PublishSubject.create<Throwable>()
    private val disposables = CompositeDisposable()
    private var nextPage = 1
    private var loading = false
    private var ended = false

    fun getResults(): Observable<T> = results.hide()

    fun getErrors(): Observable<Throwable> = errors.hide()

    fun loadNextPage() {
        if (loading || ended) return
        loading = true
        disposables.add(loader(nextPage).observeOn(AndroidSchedulers.mainThread()).subscribe({ page ->
            loading = false
            nextPage++
            ended = (page as? Collection<*>)?.isEmpty() == true
            results.onNext(page)
        }, { error ->
            loading = false
            errors.onNext(error)
        }))
    }

    fun destroy() = disposables.dispose()
}
