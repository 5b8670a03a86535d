/*
 * Custom ConstraintLayout that shows up to two metadata texts side by side, hiding whichever is
 * absent and widening the other to fill the row.
 */
package com.torvera.android.ui.views.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RecipeMetadataBinding
import recipes.RecipeMetadataUiModel
import resources.R

class RecipeMetadataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * View.inflate with this view as root attaches the layout's children to it, and the returned
     * root is what gets bound.
     */
    private val binding = RecipeMetadataBinding.bind(
            View.inflate(context, R.layout.recipe_metadata, this)
    )

    fun setMetadata(metadata: RecipeMetadataUiModel) {
        with(binding.primaryText) {
            visibility = if (metadata.hasPrimaryText()) View.VISIBLE else View.GONE
            text = metadata.primaryText()
            (layoutParams as LayoutParams).matchConstraintPercentWidth = if (metadata.hasSecondaryText()) 0.5f else 1f
            // Changing layoutParams in place does not schedule a new layout, so one is requested
            // explicitly.
            requestLayout()
        }
        with(binding.secondaryText) {
            visibility = if (!metadata.hasSecondaryText()) View.GONE else View.VISIBLE
            text = metadata.secondaryText()
            (layoutParams as LayoutParams).matchConstraintPercentWidth = if (!metadata.hasPrimaryText()) 1f else 0.5f
            requestLayout()
        }
    }

    companion object
}
