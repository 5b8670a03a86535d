/*
 * Fills rows from RecipeViewHolder, using diffCallback to compare list items. A tap on a row sends
 * OnRecipeClicked, with that row's recipe, to the handler passed in at construction.
 */
package com.torvera.android.userprofile.recipes

import android.view.ViewGroup

import com.torvera.android.entity.Recipe

import adapters.BaseListAdapter

import app.userrecipes.diffCallback
import app.userrecipes.ViewEventHandler

class RecipesAdapter(
    private val viewEventListener: ViewEventHandler<RecipeListViewEvent>
) : BaseListAdapter<Recipe, RecipeViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecipeViewHolder.Factory.create(parent)

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        // If the item at this position is null, the holder is left as it was.
        getItem(position)?.run {
            holder.bind(this) {
                onRecipeClicked(this)
            }
        }
    }

    private fun onRecipeClicked(recipe: Recipe) {
        viewEventListener.onViewEvent(RecipeListViewEvent.OnRecipeClicked(recipe))
    }
}
