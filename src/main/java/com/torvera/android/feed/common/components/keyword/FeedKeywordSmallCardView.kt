/*
 * Compact keyword card that shows selection through its background colour instead of overlays, and
 * loads the image with rounded corners. setImageLoader must be called before setState, since
 * imageLoader is lateinit and is assigned only there.
 */
package com.torvera.android.feed.common.components.keyword

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.torvera.android.entity.feed.FeedKeyword
import com.google.android.material.card.MaterialCardView
import app.ui.extensions.layoutInflater
import jv.setText
import app.ui.extensions.setVisibleOrGone
import imageloader.ImageLoader
import vb.loadImage
import zc.FeedKeywordSmallCardViewBinding

class FeedKeywordSmallCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = tc.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var imageLoader: ImageLoader
    private val binding = FeedKeywordSmallCardViewBinding.inflate(layoutInflater, this)

    init {
        elevation = 0f
    }

    fun setState(state: FeedKeyword) {
        // The colour is set on every call, so a reused card switches back to off_white_four when
        // it is deselected.
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (state.isSelected) tc.R.color.keyword_card_selected else tc.R.color.off_white_four
            )
        )
        // Passes a placeholder drawable and a corner-radius dimension resource along with the
        // image.
        imageLoader.loadImage(
            context,
            state.image,
            defaultResId = tc.R.drawable.ic_keywords_placeholder,
            cornerRadiusResId = tc.R.dimen.keyword_image_corner_radius,
        ).into(binding.imageView)
        binding.titleTextView.text = state.title
        binding.subtitleTextView.setVisibleOrGone(state.subtitle) { setText(it) }
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        // The qualified this refers to the property, not the parameter of the same name.
        this@FeedKeywordSmallCardView.imageLoader = imageLoader
    }
}
