/*
 * Renders a selectable chip card from a ChoiceWithImageChipState. A checked state turns the card
 * green and shows a check icon. An unchecked state turns it grey and loads the state's image URL
 * through the injected ImageLoader. setImageLoader must be called before any unchecked state is
 * bound.
 */
package com.torvera.android.mise.views.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import databinding.ChoiceWithImageChipViewBinding
import imageloader.ImageLoader
import imageloading.withPlaceholder
import mise.R
import viewstate.ChoiceWithImageChipState

class ChoiceWithImageChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.choiceWithImageChipViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Read only in the unchecked branch of bindState, so binding an unchecked state before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var imageLoader: ImageLoader
    private val binding = ChoiceWithImageChipViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        elevation = 0f
    }

    fun bindState(state: ChoiceWithImageChipState) {
        if (state.isChecked) {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.done_green))
            binding.chipImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_done_all_black_24dp))
        } else {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_300))
            imageLoader.loadImage(state.imageUrl).withPlaceholder(context, R.drawable.ic_placeholder).into(binding.chipImageView)
        }
        binding.chipTextView.text = state.text
        // When checked, the check icon is visible and the chip image is gone. When unchecked it is
        // the reverse, so only one of the two views shows.
        binding.chipCheckImageView.isVisible = state.isChecked
        binding.chipImageView.isGone = state.isChecked
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }
}
