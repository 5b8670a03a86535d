/*
 * Shows one recipe as a list row. The factory inflates the row layout, and the constructor hides
 * the author, bookmark and shadow views once. bind sets the title, image, serving, cooking time,
 * count and description, and sends row clicks to the given action. Missing serving or time values
 * become empty strings, and those views are then hidden.
 */
package com.torvera.android.userprofile.recipes

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil3.load

import com.torvera.android.entity.Recipe

import com.torvera.android.userprofile.databinding.ItemUserRecipeBinding
import app.coil.withRecipeImageSquare
import app.ui.extensions.layoutInflater

import resources.R

class RecipeViewHolder private constructor(
    private val binding: ItemUserRecipeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Nothing in bind shows these views again, so recycled rows keep them hidden.
     */
    init {
        binding.recipeAuthorImageView.isVisible = false
        binding.recipeAuthorNameTextView.isVisible = false
        binding.searchResultsRecipeCardBookmarkButtonComposeView.isVisible = false
        binding.searchResultsRecipeCardDropShadowView.isVisible = false
    }

    fun bind(
        recipe: Recipe,
        clickAction: () -> Unit
    ) {
        binding.root.setOnClickListener {
            clickAction.invoke()
        }

        with(binding) {
            // The counter view holds the title; a null or empty title shows the untitled string
            // instead.
            counter.text = if (recipe.title.isNullOrEmpty()) root.context.getString(R.string.untitled) else recipe.title

            recipeImageView.load(recipe.image) {
                withRecipeImageSquare()
            }

            val serving = recipe.serving ?: ""
            val cookingTime = recipe.cookingTime ?: ""
            bindServingAndTime(serving, cookingTime, recipe.valriliaCount)
            bindTitle(recipe)
        }
    }

    private fun bindServingAndTime(serving: String, cookingTime: String, valriliaCount: Int) {
        binding.servingTextView.isVisible = serving.isNotBlank()
        binding.servingTextView.text = serving
        binding.cookingTimeTextView.isVisible = cookingTime.isNotBlank()
        binding.cookingTimeTextView.text = cookingTime
        // A count of zero or less hides the view, but the text is still set, for example 0 becomes
        // "0".
        binding.valriliaCountsTextView.isVisible = valriliaCount > 0
        binding.valriliaCountsTextView.text = valriliaCount.toString()
    }

    private fun bindTitle(recipe: Recipe) {
        with(binding) {
            // Ingredient names are joined with the default ", " separator, giving e.g. "Salt,
            // Flour". With no ingredients the story is shown, or empty text if the story is null.
            description.text =
                if (recipe.ingredients.isEmpty()) {
                    recipe.story ?: ""
                } else {
                    recipe.ingredients.joinToString { it.name }
                }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup) = RecipeViewHolder(
            ItemUserRecipeBinding.inflate(parent.layoutInflater, parent, false)
        )
    }
}
