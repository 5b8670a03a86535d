/*
 * RxJava predicate over a readiness flag paired with an Image.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Image
import io.reactivex.functions.Predicate

internal object PhotoReadyFilter : Predicate<Pair<Boolean, Image>> {
    override fun test(it: Pair<Boolean, Image>): Boolean {
        return isUploadReady(it)
    }

    /**
     * Both conditions must hold. A true flag with a null uri fails, as does a false flag with a
     * uri; only true with a non-null uri passes.
     */
    fun isUploadReady(it: Pair<Boolean, Image>): Boolean {
        val uploadReady = it.first
        val image = it.second
        return uploadReady && image.uri != null
    }
}
