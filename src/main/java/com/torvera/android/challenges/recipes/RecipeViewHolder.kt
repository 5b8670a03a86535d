/*
 * Fills one card from a recipe preview with its title, image and click handler. The companion
 * factory inflates the card and pairs it with the listener, which gets a recipe event for each
 * click on the content area.
 */
package com.torvera.android.challenges.recipes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.torvera.android.entity.RecipePreview
import app.ui.binding.CardLayoutBinding
import app.ui.extensions.layoutInflater
import app.coil.withRecipeImage
import resources.R
import app.challenges.ui.ChallengeViewEventListener

internal class RecipeViewHolder(
    private val binding: CardLayoutBinding,
    private val eventListener: ChallengeViewEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recipe: RecipePreview) = with(binding) {
        // A null title falls back to a string resource read through the card's context.
        titleText.text = recipe.title ?: root.context.getString(R.string.recipe_title_fallback)

        // Build the image request for this view and hand it to the shared image loader
        imageView.load(recipe.image) { withRecipeImage() }

        // The click listener is set again on each bind, so a recycled holder reports the recipe it
        // shows now.
        contentLayout.setOnClickListener {
            eventListener.onViewEvent(RecipeEvent.OnRecipeClicked(recipe))
        }
    }

    companion object {

        fun create(parent: ViewGroup, eventListener: ChallengeViewEventListener): RecipeViewHolder {
            // Passing false leaves the inflated view unattached, since the RecyclerView adds it to
            // the parent itself.
            val binding = CardLayoutBinding.inflate(parent.layoutInflater, parent, false)

            return RecipeViewHolder(binding, eventListener)
        }
    }
}
