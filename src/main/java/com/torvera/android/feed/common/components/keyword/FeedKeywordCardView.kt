/*
 * Card that shows one FeedKeyword: an image with a placeholder, a title, an optional subtitle and
 * selection overlays. configure must run before setState, because configure is the only place the
 * lateinit imageLoader is assigned; otherwise setState throws
 * UninitializedPropertyAccessException. configure applies the icon and title style once, and
 * setState is called again for each keyword bound.
 */
package com.torvera.android.feed.common.components.keyword

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.torvera.android.entity.feed.FeedKeyword
import com.google.android.material.card.MaterialCardView
import app.ui.extensions.layoutInflater
import jv.setText
import jv.setTextAppearanceCompat
import app.ui.extensions.setTextColorRes
import app.ui.extensions.setVisibleOrGone
import imageloader.ImageLoader
import vb.withPlaceholder
import zc.FeedKeywordCardViewBinding

class FeedKeywordCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = tc.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var imageLoader: ImageLoader
    /**
     * Inflating with this as parent attaches the layout to the card during construction.
     */
    private val binding = FeedKeywordCardViewBinding.inflate(layoutInflater, this)

    init {
        // Drops the shadow that the default card style would give.
        elevation = 0f
    }

    fun setState(state: FeedKeyword) {
        imageLoader.load(state.image).withPlaceholder(context, tc.R.drawable.ic_keywords_placeholder)
            .into(binding.imageView)
        binding.titleTextView.text = state.title
        binding.subtitleTextView.setVisibleOrGone(state.subtitle) { setText(it) }
        // The three visibilities switch together, so a selected card shows the overlay and the
        // check, and an unselected card shows only deselectedOverlay.
        binding.selectedOverlay.isVisible = state.isSelected
        binding.checkImageView.isVisible = state.isSelected
        binding.deselectedOverlay.isVisible = !state.isSelected
    }

    fun configure(config: FeedKeywordViewConfig, imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
        // When subtitleIcon is null this call is skipped, so any drawable already on the subtitle
        // stays as it is.
        if (config.subtitleIcon != null) {
            // The icon goes at the start; 0 for top, end and bottom means no drawable there.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.subtitleTextView,
                config.subtitleIcon,
                0,
                0,
                0
            )
        }
        binding.titleTextView.setTextAppearanceCompat(config.titleTextStyle.textAppearance)
        // Set after the text appearance, so white overrides any colour that the appearance
        // defines.
        binding.titleTextView.setTextColorRes(tc.R.color.white)
    }

    data class FeedKeywordViewConfig(
        @DrawableRes val subtitleIcon: Int? = null,
        val titleTextStyle: TitleTextStyle = TitleTextStyle.REGULAR,
    ) {
        enum class TitleTextStyle(@StyleRes val textAppearance: Int) {
            REGULAR(tc.R.style.TextAppearance_TorveraTheme_Body_Bold),
            LARGE(tc.R.style.TextAppearance_TorveraTheme_Body_Secondary_Bold),
        }
    }
}
