/*
 * RxJava predicate over an untyped event paired with a chat id, keeping only pairs whose event is
 * a ChatDeletedEvent.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatDeletedEvent
import io.reactivex.functions.Predicate

internal object DeletedEventFilter : Predicate<Pair<Any, String>> {
    override fun test(it: Pair<Any, String>): Boolean {
        return isChatDeletedEvent(it)
    }

    /**
     * This is a type check with is, so subclasses of ChatDeletedEvent pass too.
     */
    fun isChatDeletedEvent(it: Pair<Any, String>): Boolean {
        return it.first is ChatDeletedEvent
    }
}
