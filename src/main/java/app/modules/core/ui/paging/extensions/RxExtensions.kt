@file:JvmName("RxExtensions")

package app.modules.core.ui.paging.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the call in the background and hands its result on on the main thread. */
fun <T> Single<T>.uiSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
