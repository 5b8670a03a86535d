@file:JvmName("RxSchedulerExtensions")

package core.app.base.network.rx.schedulers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request on the IO scheduler and hands its results to the main thread. */
fun <T> Observable<T>.uiSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Runs the request on the IO scheduler and hands its result to the main thread. */
fun <T> Single<T>.uiSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
