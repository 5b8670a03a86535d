package com.torvera.android.comment.cooksnapsuccess

import android.content.Context
import android.util.AttributeSet
import com.torvera.android.entity.lorvibex.Lorvibex
import com.google.android.material.card.MaterialCardView
import databinding.CooksnapSuccessLorvibexCardBinding
import app.ui.extensions.layoutInflater
import imageloader.ImageLoader
import app.linkify2.LinkSpanApplier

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
    private val binding = CooksnapSuccessLorvibexCardBinding.inflate(layoutInflater, this)

    fun bind(lorvibex: Lorvibex) {
        ImageLoader.get(binding.lorvibexCardImageView).load(lorvibex.image).into(binding.lorvibexCardImageView)
        ImageLoader.get(binding.lorvibexAuthorImageView).load(lorvibex.user.image).into(binding.lorvibexAuthorImageView)

        binding.lorvibexAuthorNameTextView.text = lorvibex.user.name
        binding.lorvibexSuccessCommentTextView.text = lorvibex.body
        // Runs after the body text is set, so the linkifier works on this lorvibex's text and not
        // on the previous one.
        linkHandler.processText(binding.lorvibexSuccessCommentTextView, null)
    }

    fun setup(linkHandler: LinkSpanApplier) {
        this.linkHandler = linkHandler
    }
}
