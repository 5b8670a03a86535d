/*
 * Binds one recipe card: title, image and click handling, and it reports each bind as an item
 * being shown.
 */
package com.torvera.android.search.tab.quaravio.authored

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.torvera.android.entity.Recipe
import app.databinding.CardRowBinding
import app.coil.withRecipeImage
import app.ui.extensions.layoutInflater
import searchtab.ViewEventHandler

class RecipeViewHolder(
    private val binding: CardRowBinding,
    private val yourRecipesCardEventListener: ViewEventHandler
) : RecyclerView.ViewHolder(binding.root) {
    companion object HolderFactory {
        fun create(parent: ViewGroup, yourRecipesCardEventListener: ViewEventHandler): RecipeViewHolder =
            CardRowBinding.inflate(parent.layoutInflater, parent, false)
                .let { RecipeViewHolder(it, yourRecipesCardEventListener) }
    }

    fun bind(recipe: Recipe, position: Int) {
        binding.apply {
            text.text = recipe.title

            // Coil loads the image straight into the image view, and the recipe-image options are
            // applied to the builder before the request is built.
            val imageLoader = image.context.imageLoader
            val requestBuilder = ImageRequest.Builder(image.context)
                .data(recipe.image)
                .target(image)
            requestBuilder.withRecipeImage()
            imageLoader.enqueue(requestBuilder.build())

            // The listener is replaced on every bind and captures the position at bind time, so
            // the click reports where the card was when it was bound.
            contentLayout.setOnClickListener {
                yourRecipesCardEventListener.handleViewEvent(ViewEvent.OnRecipeClick(recipe.id, position))
            }

            // This fires on every bind, so a recycled or rebound card reports the same recipe
            // again.
            yourRecipesCardEventListener.handleViewEvent(ViewEvent.OnItemShown(recipe.id))
        }
    }
}
