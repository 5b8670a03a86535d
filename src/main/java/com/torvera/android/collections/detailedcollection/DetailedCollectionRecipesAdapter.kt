/*
 * Shows one collection's recipes. It observes the view model's recipes and submits them to
 * ListAdapter, which matches tiles by recipe id. Each bind fills in the tile and wires the tile,
 * the author line and the more button to the view model's onCollectionViewEvent. It also reports
 * the bound position as OnItemShown, which the view model uses to load the next page as the user
 * nears the end. The more button shows only while menuVisibility is true at bind time.
 */
package com.torvera.android.collections.detailedcollection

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
import com.torvera.android.collections.detailedcollection.data.DetailedCollectionViewEvent
import com.torvera.android.entity.recipecollection.RecipeCollectionItem
import imageloader.ImageLoader

/**
 * The tiles of a collection's recipes: photo, title and author. A tile opens the recipe, its author line the author's
 * profile, its more button the options (removing it from the collection); showing a tile near the end loads more.
 */
class DetailedCollectionRecipesAdapter(
    private val viewModel: DetailedCollectionViewModel,
    private val imageLoader: ImageLoader,
) : ListAdapter<RecipeCollectionItem, DetailedCollectionRecipesAdapter.ViewHolder>(DIFF) {

    /** Shows the view model's recipes while [lifecycle] (a view's) is at least started. */
    fun registerLifecycle(lifecycle: Lifecycle) {
        // Wraps the passed lifecycle so the observer is removed when that lifecycle ends.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }
        viewModel.recipes.observe(owner) { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detailed_collection_recipe, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.recipe.title
        holder.author.text = item.recipe.user.name
        imageLoader.load(item.recipe.image).into(holder.image)
        holder.itemView.setOnClickListener { send(DetailedCollectionViewEvent.OnRecipeClicked(item)) }
        holder.author.setOnClickListener { send(DetailedCollectionViewEvent.OnAuthorClicked(item)) }
        // Read once per bind rather than observed, so a later change reaches only tiles bound
        // after it.
        holder.more.visibility = if (viewModel.menuVisibility.value == true) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { send(DetailedCollectionViewEvent.OnMoreClicked(item)) }
        // Every bind reports its position, including a tile scrolled back into view. The view
        // model ignores the report when it is far from the end, while a load is running, or once
        // no page is left.
        send(DetailedCollectionViewEvent.OnItemShown(position))
    }

    private fun send(event: DetailedCollectionViewEvent) = viewModel.onCollectionViewEvent(event)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.recipeImage)
        val title: TextView = view.findViewById(R.id.recipeTitle)
        val author: TextView = view.findViewById(R.id.recipeAuthorName)
        val more: View = view.findViewById(R.id.recipeMoreButton)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecipeCollectionItem>() {
            // Tiles match by recipe id, and contents by whole-item equality, so a changed title,
            // author or comment list rebinds that tile.
            override fun areItemsTheSame(oldItem: RecipeCollectionItem, newItem: RecipeCollectionItem) =
                oldItem.recipe.id == newItem.recipe.id

            override fun areContentsTheSame(oldItem: RecipeCollectionItem, newItem: RecipeCollectionItem) = oldItem == newItem
        }
    }
}
