/*
 * Turns an image and the current user into a new photo chat message, emitted together with the
 * image's Uri.
 */
package com.sellevik.android.recipe.search.chat_detail

import android.net.Uri
import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Function
import org.joda.time.DateTime

internal object PhotoMessageBuilder : Function<Pair<Image, User>, Pair<ChatMessage, Uri>> {
    override fun apply(it: Pair<Image, User>): Pair<ChatMessage, Uri> {
        return buildPhotoMessage(it)
    }

    /**
     * Builds a fresh ChatMessage on each call. The message is stamped with the current time,
     * tagged with the photo attachment type, and holds the image and user references.
     */
    fun buildPhotoMessage(it: Pair<Image, User>): Pair<ChatMessage, Uri> {
        val image = it.first
        val me = it.second
        val message = ChatMessage()
        message.attachmentType = "Chat::Photo"
        message.createdAt = DateTime.now()
        message.image = image
        message.user = me
        // The !! operator throws NullPointerException when the image has no uri, which is the case
        // PhotoReadyFilter excludes with its uri != null check.
        val uri = image.uri!!
        return Pair(message, uri)
    }
}
