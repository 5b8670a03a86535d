/*
 * Binds one hall of fame entry to a card and reports taps on it. create inflates the card and
 * attaches the shared event handler. bindItem then loads the author's and the recipe's images,
 * fills in the title, ingredient list and author name, and installs a click listener for the
 * current item. A tap sends RecipeItemClicked with that entry's recipe to the handler.
 */
package com.torvera.android.premium.halloffame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.premium.HallOfFameEntryItem
import bindings2.CardBinding
import app.coil.withRecipeImage
import app.coil.withUserImage
import coil3.request.allowHardware
import halloffame.view.HallOfFameEventHandler

internal class HallOfFameEntryViewHolder(
    private val binding: CardBinding,
    private val viewEventListener: HallOfFameEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tapped view is received but not used; only the recipe goes into the event.
     */
    private fun onItemClick(item: HallOfFameEntryItem, view: View) =
        viewEventListener.handleViewEvent(HallOfFameViewEvent.RecipeItemClicked(item.recipe))

    private fun bindRecipe(recipe: Recipe) {
        binding.label.text = recipe.title.orEmpty()
        // joinToString uses ", " as its separator, so the ingredients "egg" and "rice" show as
        // "egg, rice".
        binding.titleView.text = recipe.ingredients.joinToString { it.name }
    }

    fun bindItem(item: HallOfFameEntryItem) {
        binding.shapeableImage.load(item.recipe.user.image) {
            // Hardware bitmaps are turned off for the avatar image only; the recipe image keeps
            // the default.
            allowHardware(false)
            withUserImage()
        }
        binding.imageView.load(item.recipe.image) { withRecipeImage() }
        bindRecipe(item.recipe)
        binding.textView.text = item.recipe.user.name
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: HallOfFameEventHandler): HallOfFameEntryViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view to the parent
            // itself.
            val binding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HallOfFameEntryViewHolder(binding, viewEventListener)
        }
    }
}
