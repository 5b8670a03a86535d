/*
 * Fills a medium cookbook card from a CookbookCardMediumViewState, a smaller set than the large
 * card: an optional cover image, background colour, title, count and avatars. setup must supply
 * the ImageLoader before any render, because the avatar list always receives it, even when there
 * is no cover image to load.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.view.isVisible
import bv.CookbookCardMediumBinding
import com.google.android.material.card.MaterialCardView
import ju.AttrRes
import ju.DimenRes
import ju.DrawableRes
import app.ui.extensions.layoutInflater
import app.ui.extensions.resolve
import pu.CookbookCardMediumViewState
import imageloader.ImageLoader
import vb.loadImage

/**
 * When no style is passed, the theme's cookbookCardStyle attribute is used, the same as for the
 * large card.
 */
internal class CookbookCardMediumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrRes.cookbookCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    private val binding = CookbookCardMediumBinding.inflate(layoutInflater, this)
    /**
     * Stays uninitialised until setup runs, and render throws if it reads it before then.
     */
    private lateinit var imageLoader: ImageLoader

    fun setup(
        imageLoader: ImageLoader
    ) {
        this.imageLoader = imageLoader
    }

    fun render(viewState: CookbookCardMediumViewState) {
        // With a cover image the logo moves to the corner; without one it is centred
        if (viewState.coverImage != null) {
            // All three visibilities are set in each branch, so re-rendering with or without a
            // cover never leaves the other layout showing.
            binding.cookbookLogoCenterImageView.isVisible = false
            binding.cookbookCoverImageView.isVisible = true
            binding.cookbookLogoImageView.isVisible = true
            loadImage(
                imageLoader = imageLoader,
                context = context,
                image = viewState.coverImage,
                placeholder = DrawableRes.imagePlaceholder,
                cornerRadius = DimenRes.coverCornerRadius
            )
                .into(binding.cookbookCoverImageView)
        } else {
            binding.cookbookLogoCenterImageView.isVisible = true
            binding.cookbookCoverImageView.isVisible = false
            binding.cookbookLogoImageView.isVisible = false
        }
        // A colour string parseColor cannot read, for example "blue-ish", throws here, before the
        // title and count are set.
        binding.backgroundView.setBackgroundColor(Color.parseColor(viewState.backgroundColor))
        binding.titleTextView.text = context.resolve(viewState.title)
        binding.countTextView.text = context.resolve(viewState.count)
        binding.avatarListView.setup(imageLoader, viewState.avatars)
    }
}
