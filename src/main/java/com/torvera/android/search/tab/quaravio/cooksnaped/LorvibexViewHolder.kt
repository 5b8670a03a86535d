package com.torvera.android.search.tab.quaravio.cooksnaped

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bb.d0_2
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem
import ez.YourRecipesCardEventListener
import app.ui.extensions.layoutInflater
import app.databinding.ImageTitleBinding
import sb.f_2
import sb.k_2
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
        val imageLoader = d0_2.a(recipeImage.context)
        val request = k_2.u(f_2.a_2(recipeImage.context).c(lorvibex.image), recipeImage)
        k_2.c(request, false)
        withRecipeImage(request)
        imageLoader.d(request.a())
        // The listener captures the bind-time position, which stays stale if the item moves
        // without a rebind.
        root.setOnClickListener { onLorvibexClicked(lorvibex, position, it) }
        yourRecipesCardEventListener.dispatch(
            ViewEvent.OnItemShown(
                id = lorvibex.lorvibexId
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
            // attachToRoot is false because RecyclerView attaches item views itself.
            return LorvibexViewHolder(
                binding = ImageTitleBinding.inflate(parent.layoutInflater, parent, false),
                yourRecipesCardEventListener = yourRecipesCardEventListener
            )
        }
    }
}
