/*
 * Renders a cookbook cover inside a vertical LinearLayout: a rounded cover image, a title and logo
 * drawn in the same colour, either a ribbon or the logo, a background colour, the avatar list and
 * a collaborators count. setup must store the ImageLoader before render, which uses it both for
 * the cover load and for the avatar list.
 */
package com.torvera.android.ui.views.cookbook

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import bv.CookbookCoverWithCollaboratorsBinding
import ju.DimenRes
import ju.DrawableRes
import app.ui.extensions.layoutInflater
import jv.setCountText
import imageloader.ImageLoader
import vb.loadImage
import wu.CookbookCoverWithCollaboratorsViewState

/**
 * defStyleAttr defaults to 0, so no theme style attribute applies unless a caller passes one.
 */
internal class CookbookCoverWithCollaboratorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = CookbookCoverWithCollaboratorsBinding.inflate(layoutInflater, this)
    private lateinit var imageLoader: ImageLoader

    init {
        // Set during construction so that the inflated children stack from top to bottom.
        orientation = VERTICAL
    }

    fun setup(
        imageLoader: ImageLoader
    ) {
        this.imageLoader = imageLoader
    }

    /* ktlint-disable function-max-length */
    fun render(viewState: CookbookCoverWithCollaboratorsViewState) {
        // The logo is tinted with the same colour as the title text
        val colorStateList = ColorStateList.valueOf(viewState.textColor)
        ImageViewCompat.setImageTintList(binding.cookbookLogoImageView, colorStateList)
        loadImage(
            imageLoader = imageLoader,
            context = context,
            image = viewState.coverImage,
            placeholder = DrawableRes.imagePlaceholder,
            cornerRadius = DimenRes.collaboratorsCoverCornerRadius
        )
            .into(binding.coverImageView)
        binding.titleTextView.text = viewState.title
        // textColor is an int colour and is used as it is, while backgroundColor below is a string
        // that still has to be parsed.
        binding.titleTextView.setTextColor(viewState.textColor)
        // Ribbon and logo exclude each other: when isRibbonVisible is true only the ribbon shows,
        // and when it is false only the logo does.
        binding.ribbonContainer.isVisible = viewState.isRibbonVisible
        binding.cookbookLogoImageView.isVisible = !viewState.isRibbonVisible
        // An unreadable colour string makes parseColor throw here, before the avatars and the
        // count are bound.
        binding.backgroundView.setBackgroundColor(Color.parseColor(viewState.backgroundColor))
        binding.avatarListView.setup(imageLoader, viewState.avatars)
        binding.collaboratorsCountTextView.setCountText(viewState.collaboratorsCount)
    }
    /* ktlint-enable function-max-length */
}
