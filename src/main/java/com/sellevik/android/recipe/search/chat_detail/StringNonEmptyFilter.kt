/*
 * RxJava predicate that keeps only strings with at least one character, so "" is dropped while " "
 * passes.
 */
package com.sellevik.android.recipe.search.chat_detail

import io.reactivex.functions.Predicate

internal object StringNonEmptyFilter : Predicate<String> {
    override fun test(it: String): Boolean {
        return hasTextValue(it)
    }

    fun hasTextValue(it: String): Boolean {
        return it.isNotEmpty()
    }
}
