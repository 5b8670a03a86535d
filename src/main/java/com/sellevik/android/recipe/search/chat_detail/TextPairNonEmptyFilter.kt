/*
 * RxJava predicate over a Unit trigger paired with text, keeping only pairs whose text has at
 * least one character.
 */
package com.sellevik.android.recipe.search.chat_detail

import io.reactivex.functions.Predicate

internal object TextPairNonEmptyFilter : Predicate<Pair<Unit, String>> {
    override fun test(it: Pair<Unit, String>): Boolean {
        return hasText(it)
    }

    fun hasText(it: Pair<Unit, String>): Boolean {
        return it.second.isNotEmpty()
    }
}
