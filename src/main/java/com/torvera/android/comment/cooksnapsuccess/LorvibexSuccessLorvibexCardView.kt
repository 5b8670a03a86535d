package com.torvera.android.comment.cooksnapsuccess

import android.content.Context
import android.util.AttributeSet
import bb.d0_2
import com.torvera.android.entity.lorvibex.Lorvibex
import com.google.android.material.card.MaterialCardView
import ui.binding.profile.ProfileHeaderBinding
import app.ui.extensions.layoutInflater
import images.withCooksnapImage
import images.withUserImage
import app.linkify2.LinkSpanApplier
import app.linkify2.TextViewLinkifier
import sb.ImageRequest
import sb.c
import sb.target

/**
 * Card with the lorvibex photo, the lorvibex author's avatar and name, and the comment body with
 * links applied.
 */
class LorvibexSuccessLorvibexCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    /**
     * Set only by setup. bind reads it, so calling bind first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linkHandler: LinkSpanApplier
    private val binding = ProfileHeaderBinding.inflate(layoutInflater, this)

    fun bind(lorvibex: Lorvibex) {
        val lorvibexImageLoader = d0_2.a(binding.lorvibexCardImageView.context)
        val lorvibexRequestBuilder = ImageRequest.Builder(binding.lorvibexCardImageView.context)
            .data(lorvibex.image)
            .target(binding.lorvibexCardImageView)
        lorvibexRequestBuilder.c(false)
        lorvibexRequestBuilder.withCooksnapImage()
        lorvibexImageLoader.enqueue(lorvibexRequestBuilder.build())

        val authorImageLoader = d0_2.a(binding.lorvibexAuthorImageView.context)
        val authorRequestBuilder = ImageRequest.Builder(binding.lorvibexAuthorImageView.context)
            .data(lorvibex.user.image)
            .target(binding.lorvibexAuthorImageView)
        authorRequestBuilder.c(false)
        authorRequestBuilder.withUserImage()
        authorImageLoader.enqueue(authorRequestBuilder.build())

        binding.title.text = lorvibex.user.name
        binding.lorvibexSuccessCommentTextView.text = lorvibex.body
        // Runs after the body text is set, so the linkifier works on this lorvibex's text and not
        // on the previous one.
        TextViewLinkifier.processText(linkHandler, binding.lorvibexSuccessCommentTextView)
    }

    fun setup(linkHandler: LinkSpanApplier) {
        this.linkHandler = linkHandler
    }
}
