package com.sellevik.android.recipe.search.http

import com.torvera.android.entity.Extra
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * A server answer as the older screens read it: the data, whether the call succeeded and, for a
 * page of a list, whether another page follows. A failed call has no data.
 */
class ApiResponse<T>(val data: T?, val isSuccessful: Boolean, private val nextPage: Boolean = false) {
    fun body(): T? = data

    fun hasNext(): Boolean = nextPage

    companion object {
        /** Runs [call] off the main thread and answers on it; a failure becomes an unsuccessful response. */
        fun <T> of(call: suspend () -> T): Observable<ApiResponse<T>> =
            Observable.fromCallable { runCatching { runBlocking { call() } } }
                .map { result -> ApiResponse(result.getOrNull(), result.isSuccess) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /** A page of a list, as [of] does, that tells whether another page follows. */
        fun <T> ofPage(call: suspend () -> Extra<T>): Observable<ApiResponse<T>> =
            of(call).map { ApiResponse(it.data?.result, it.isSuccessful, it.data?.hasNext == true) }
    }
}
