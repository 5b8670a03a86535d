/*
 * Renders one saved-recipe card with its title, recipe image, author avatar and author name. It
 * reports clicks and impressions back to the shared SavedTabEventListener.
 */
package com.torvera.android.search.tab.quaravio.saved

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.crossfade
import com.torvera.android.entity.Recipe
import app.databinding.CardImageBinding
import savedtab.SavedTabEventListener
import app.ui.extensions.layoutInflater
import app.coil.withRecipeImage
import app.coil.withUserImageSmall

class SavedRecipeViewHolder(
    private val binding: CardImageBinding,
    private val yourRecipesCardEventListener: SavedTabEventListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every call to bind, including a rebind of the same recipe after scrolling, reports another
     * OnItemShown impression.
     */
    fun bind(recipe: Recipe, position: Int) {
        binding.apply {
            subtitle.text = recipe.title

            val recipeImageLoader = icon.context.imageLoader
            // Image loading is enqueued and not awaited. The request targets the view directly,
            // and the recipe-image options are applied before build.
            val recipeImageRequest = ImageRequest.Builder(icon.context).data(recipe.image).target(icon)
            recipeImageRequest.withRecipeImage()
            recipeImageLoader.enqueue(recipeImageRequest.build())

            // The click sends the position this row had when it was bound, which is then passed on
            // to click analytics.
            contentLayout.setOnClickListener {
                yourRecipesCardEventListener.onViewEvent(SavedTabViewEvent.OnRecipeClick(recipe.id, position))
            }

            val authorImageLoader = shapeImage.context.imageLoader
            val authorImageRequest = ImageRequest.Builder(shapeImage.context).data(recipe.user.image).target(shapeImage)
            // Only the avatar disables crossfade. The recipe image keeps whatever default or
            // withRecipeImage sets.
            authorImageRequest.crossfade(false)
            authorImageRequest.withUserImageSmall()
            authorImageLoader.enqueue(authorImageRequest.build())

            title.text = recipe.user.name
        }

        // The impression is sent after the card has been filled in.
        yourRecipesCardEventListener.onViewEvent(SavedTabViewEvent.OnItemShown(recipe.id))
    }

    companion object {
        /**
         * Inflates without attaching to the parent, as RecyclerView requires.
         */
        fun create(parent: ViewGroup, yourRecipesCardEventListener: SavedTabEventListener): SavedRecipeViewHolder {
            return SavedRecipeViewHolder(
                CardImageBinding.inflate(parent.layoutInflater, parent, false),
                yourRecipesCardEventListener
            )
        }
    }
}
