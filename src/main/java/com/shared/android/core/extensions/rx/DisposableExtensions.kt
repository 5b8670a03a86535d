@file:JvmName("DisposableExtensions")

package com.shared.android.core.extensions.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(disposables: CompositeDisposable) {
    disposables.add(this)
}

/** Each item paired with the latest item of [other] (none until [other] has one). */
fun <A : Any, B : Any> withLatestFromAsPair(source: Observable<A>, other: Observable<B>): Observable<Pair<A, B>> =
    source.withLatestFrom(other) { a, b -> a to b }
