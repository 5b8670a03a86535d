/*
 * Flat card showing a recipe image and title. The layout is inflated at construction. bind only
 * loads viewState.image through Coil with the recipe image options and sets the caption, so it can
 * be repeated on a reused card.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import app.binding.ImageWithTextBinding
import app.coil.withRecipeImage
import app.feed.cards.RecipeCardExtraSmallViewState
import app.ui.extensions.layoutInflater
import coil3.load
import com.google.android.material.card.MaterialCardView

class RecipeCardExtraSmallView : MaterialCardView {

    private val binding = ImageWithTextBinding.inflate(layoutInflater, this)

    /**
     * No stroke is set, unlike the lorvibex cards; elevation 0 keeps the card flat.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        elevation = 0f
    }

    fun bind(viewState: RecipeCardExtraSmallViewState) = with(binding) {
        image.load(viewState.image) { withRecipeImage() }
        caption.text = viewState.title
    }
}
