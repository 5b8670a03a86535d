/*
 * Shows the collection list. It observes the view model's collections and submits each new list to
 * ListAdapter, which matches tiles by collection id and then compares them by equality. Each bind
 * fills in the name, the pluralised recipe count and the cover. Taps and long presses go back to
 * the view model as Open and RenameClicked actions, and the adapter keeps no list of its own
 * beyond what ListAdapter holds.
 */
package com.torvera.android.collections.allcollections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.collections.R
import com.torvera.android.collections.allcollections.state.RecipeCollectionAction
import com.torvera.android.entity.recipecollection.RecipeCollection
import imageloader.ImageLoader

/**
 * The tiles of the user's collections: the first recipe's photo as cover, the name and the recipe count. A tile opens
 * the collection; a long press asks for a new name.
 */
class CollectionsAdapter(
    private val viewModel: AllCollectionsViewModel,
    private val imageLoader: ImageLoader,
) : ListAdapter<RecipeCollection, CollectionsAdapter.ViewHolder>(DIFF) {

    /** Shows the view model's collections while [lifecycle] (a view's) is at least started. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        // A throwaway owner that wraps the given lifecycle, so the observation ends with that
        // lifecycle rather than with some longer-lived owner.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }
        viewModel.collections.observe(owner) { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recipe_collection, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val collection = getItem(position)
        holder.name.text = collection.name
        // totalRecipes both picks the plural form and fills the number in it.
        holder.count.text = holder.itemView.resources.getQuantityString(
            R.plurals.collection_recipe_count, collection.totalRecipes, collection.totalRecipes
        )
        // The cover is the first preview recipe's image; a collection with no preview recipes
        // passes null to the loader.
        imageLoader.load(collection.recipes.firstOrNull()?.image).into(holder.cover)
        // Listeners are set again on every bind because holders are reused for other collections.
        holder.itemView.setOnClickListener { viewModel.dispatch(RecipeCollectionAction.Open(collection)) }
        holder.itemView.setOnLongClickListener {
            viewModel.dispatch(RecipeCollectionAction.RenameClicked(collection))
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.collectionCover)
        val name: TextView = view.findViewById(R.id.collectionName)
        val count: TextView = view.findViewById(R.id.collectionRecipeCount)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecipeCollection>() {
            // Tiles with the same id count as the same item, so a renamed collection is updated in
            // place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: RecipeCollection, newItem: RecipeCollection) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RecipeCollection, newItem: RecipeCollection) = oldItem == newItem
        }
    }
}
