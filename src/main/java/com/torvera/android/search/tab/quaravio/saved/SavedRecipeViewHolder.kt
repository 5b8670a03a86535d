package com.torvera.android.search.tab.quaravio.saved

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bb.d0_2
import com.torvera.android.entity.Recipe
import app.databinding.CardImageBinding
import savedtab.SavedTabEventListener
import app.ui.extensions.layoutInflater
import imageloading.withRecipeImage
import imageloading.withUserImageSmall
import sb.f_2
import sb.k_2

/**
 * Binds one saved recipe card and forwards clicks and impressions to the listener.
 */
class SavedRecipeViewHolder(
    private val binding: CardImageBinding,
    private val yourRecipesCardEventListener: SavedTabEventListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every rebind, so OnItemShown is reported again each time a row is recycled back into
     * view.
     */
    fun bind(recipe: Recipe, position: Int) {
        binding.apply {
            subtitle.text = recipe.title

            val recipeImageLoader = d0_2.a(recipeImageView.context)
            val recipeImageRequest = k_2.u(f_2.a_2(recipeImageView.context).c(recipe.image), recipeImageView)
            recipeImageRequest.withRecipeImage()
            recipeImageLoader.d(recipeImageRequest.a())

            // The position sent with the click is the one passed at bind time.
            contentLayout.setOnClickListener {
                yourRecipesCardEventListener.onViewEvent(SavedTabViewEvent.OnRecipeClick(recipe.id, position))
            }

            val authorImageLoader = d0_2.a(authorImageView.context)
            val authorImageRequest = k_2.u(f_2.a_2(authorImageView.context).c(recipe.user.image), authorImageView)
            k_2.c(authorImageRequest, false)
            authorImageRequest.withUserImageSmall()
            authorImageLoader.d(authorImageRequest.a())

            title.text = recipe.user.name
        }

        // Sent after the views are filled, once per bind rather than once per recipe.
        yourRecipesCardEventListener.onViewEvent(SavedTabViewEvent.OnItemShown(recipe.id))
    }

    companion object {
        fun create(parent: ViewGroup, yourRecipesCardEventListener: SavedTabEventListener): SavedRecipeViewHolder {
            return SavedRecipeViewHolder(
                CardImageBinding.inflate(parent.layoutInflater, parent, false),
                yourRecipesCardEventListener
            )
        }
    }
}
