package com.sellevik.android.recipe.search.feed

import io.reactivex.functions.Function

// Maps any value to Unit
object NoOpConsumer : Function<Any, Unit> {
    /**
     * Lets bus events merge with the view's Observable<Unit> triggers.
     */
    override fun apply(it: Any) {
    }

}
