@file:JvmName("RxExtensions")

package com.shared.android.common.paging.extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The values delivered on the main thread, where the screen takes them. */
fun <T> Observable<T>.observeOnUi(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
