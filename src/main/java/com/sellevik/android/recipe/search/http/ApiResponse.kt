package com.sellevik.android.recipe.search.http

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * A server answer as the older screens read it: the data, and whether the call succeeded. A failed
 * call has no data.
 */
class ApiResponse<T>(val data: T?, val isSuccessful: Boolean) {
    fun body(): T? = data

    companion object {
        /** Runs [call] off the main thread and answers on it; a failure becomes an unsuccessful response. */
        fun <T> of(call: suspend () -> T): Observable<ApiResponse<T>> =
            Observable.fromCallable { runCatching { runBlocking { call() } } }
                .map { result -> ApiResponse(result.getOrNull(), result.isSuccess) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
