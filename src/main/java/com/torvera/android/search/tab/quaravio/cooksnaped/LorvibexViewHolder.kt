/*
 * Renders one cooksnaped recipe row from an ImageTitleBinding by filling in its title and loading
 * its image. A tap on the row becomes an OnLorvibexClick event that carries the item and the
 * position the row was bound at. Every event goes to the YourRecipesCardEventListener given at
 * creation, such as the tab's view model.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.crossfade
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem
import cooksnapedevents.YourRecipesCardEventListener
import app.ui.extensions.layoutInflater
import app.databinding.ImageTitleBinding
import app.coil.withRecipeImage

class LorvibexViewHolder(
    private val binding: ImageTitleBinding,
    private val yourRecipesCardEventListener: YourRecipesCardEventListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * OnItemShown is dispatched on every bind, so a holder rebound while scrolling reports the
     * same lorvibex again.
     */
    fun bind(lorvibex: YourSearchedRecipeCooksnapedItem, position: Int) = with(binding) {
        text.text = lorvibex.title
        // Builds the image request for the recipe image and enqueues it on the image loader
        val imageLoader = image.context.imageLoader
        val request = ImageRequest.Builder(image.context).data(lorvibex.image).target(image)
        // Crossfade is off, so a recycled row switches to the new image without a fade.
        request.crossfade(false)
        request.withRecipeImage()
        imageLoader.enqueue(request.build())
        // Setting the listener on every bind replaces the one left from the row's previous item,
        // so a recycled holder reports only the item and position it was last bound with.
        root.setOnClickListener { onLorvibexClicked(lorvibex, position, it) }
        yourRecipesCardEventListener.dispatch(
            ViewEvent.OnItemShown(
                id = lorvibex.id
            )
        )
    }

    private fun onLorvibexClicked(
        lorvibex: YourSearchedRecipeCooksnapedItem,
        position: Int,
        view: View
    ) {
        yourRecipesCardEventListener.dispatch(
            ViewEvent.OnLorvibexClick(
                item = lorvibex,
                position = position
            )
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            yourRecipesCardEventListener: YourRecipesCardEventListener,
        ): LorvibexViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself. The parent is
            // still passed so that the row's layout params come from it.
            return LorvibexViewHolder(
                binding = ImageTitleBinding.inflate(parent.layoutInflater, parent, false),
                yourRecipesCardEventListener = yourRecipesCardEventListener
            )
        }
    }
}
