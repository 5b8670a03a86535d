/*
 * Fills a large cookbook card from a CookbookCardLargeViewState: a background image, a main image,
 * an optional cover image, description, title, count, date, likes, a background colour and the
 * avatar list. The ImageLoader is handed in once through setup and then read by render for every
 * image load and for the avatar list, so setup has to be called before the first render. Each
 * render sets the visible fields again from the state it is given.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import bv.CookbookCardLargeBinding
import com.google.android.material.card.MaterialCardView
import ju.AttrRes
import ju.DimenRes
import ju.DrawableRes
import jv.applyIfNotNull
import app.ui.extensions.layoutInflater
import app.ui.extensions.resolve
import pu.CookbookCardLargeViewState
import imageloader.ImageLoader
import vb.loadImage

internal class CookbookCardLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrRes.cookbookCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    private val binding = CookbookCardLargeBinding.inflate(layoutInflater, this)
    /**
     * Assigned only by setup; render reads it, so calling render first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageLoader: ImageLoader

    init {
        // Lets the whole card take clicks and keyboard focus.
        binding.root.isClickable = true
        binding.root.isFocusable = true
    }

    fun setup(
        imageLoader: ImageLoader
    ) {
        this.imageLoader = imageLoader
    }

    /* ktlint-disable function-max-length */
    fun render(viewState: CookbookCardLargeViewState) {
        // Each image is built with its own placeholder and corner radius and then bound to its
        // target view.
        loadImage(
            imageLoader = imageLoader,
            context = context,
            image = viewState.backgroundImage,
            placeholder = DrawableRes.backgroundPlaceholder,
            cornerRadius = DimenRes.backgroundCornerRadius
        )
            .into(binding.backgroundImageView)
        loadImage(
            imageLoader = imageLoader,
            context = context,
            image = viewState.image,
            placeholder = DrawableRes.imagePlaceholder,
            cornerRadius = DimenRes.imageCornerRadius
        ).into(binding.imageView)
        // With a cover image the logo moves to the corner; without one it is centred
        if (viewState.coverImage != null) {
            // Both branches set all three visibilities, so a card rendered again with the other
            // kind of state drops the earlier layout.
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
        // Cleared before the conditional set, so a state with no description does not keep the
        // text from the previous render.
        binding.descriptionTextView.text = null
        binding.descriptionTextView.applyIfNotNull(
            viewState.description,
            TextView::setText
        )
        binding.titleTextView.text = context.resolve(viewState.title)
        binding.countTextView.text = context.resolve(viewState.count)
        // parseColor accepts strings such as "#FF5722" and throws IllegalArgumentException on
        // anything it cannot read, which stops render after the earlier fields were already set.
        binding.backgroundView.setBackgroundColor(Color.parseColor(viewState.backgroundColor))
        binding.dateTextView.text = context.resolve(viewState.date)
        binding.likesTextView.text = context.resolve(viewState.likes)
        binding.avatarListView.setup(imageLoader, viewState.avatars)
    }
    /* ktlint-enable function-max-length */
}
