/*
 * RxJava mapping step that pairs a fixed Image, captured at construction, with each User it
 * receives.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Function

internal class ImageUserPairMapper(private val image: Image) : Function<User, Pair<Image, User>> {
    override fun apply(me: User): Pair<Image, User> {
        return extractImageAndMeUserPair(me)
    }

    /**
     * Every emitted pair shares the same image reference. The image comes first and the user
     * second, which matches the input PhotoMessageBuilder reads.
     */
    fun extractImageAndMeUserPair(me: User): Pair<Image, User> {
        return Pair(image, me)
    }
}
