/*
 * RxJava predicate that passes a string only if its length is above zero, so whitespace-only
 * strings such as " " still pass.
 */
package com.sellevik.android.recipe.search.chat_detail

import io.reactivex.functions.Predicate

internal object NonEmptyStringFilter : Predicate<String> {
    override fun test(it: String): Boolean {
        return isNonEmpty(it)
    }

    fun isNonEmpty(it: String): Boolean {
        return it.isNotEmpty()
    }
}
