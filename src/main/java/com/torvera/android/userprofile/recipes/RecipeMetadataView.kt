/*
 * A ConstraintLayout that inflates the recipe metadata layout into itself and keeps a view binding
 * over it.
 */
package com.torvera.android.userprofile.recipes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewRecipeMetadataBinding
import userprofile.R

class RecipeMetadataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRecipeMetadataBinding

    init {
        // With this as root, the layout is attached and inflate returns this view, so bind finds
        // the children inside it.
        val view = View.inflate(context, R.layout.view_recipe_metadata, this)
        binding = ViewRecipeMetadataBinding.bind(view)
    }

    companion object
}
