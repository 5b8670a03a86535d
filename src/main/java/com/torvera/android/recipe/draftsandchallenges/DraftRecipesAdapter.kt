/*
 * Renders drafts as cards whose click callback comes from the host, so both the overview's
 * horizontal row and the full vertical drafts list use it. Rows are diffed by recipe id and
 * rebound when the recipe changes.
 */
package com.torvera.android.recipe.draftsandchallenges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Recipe
import com.torvera.android.recipe.R
import imageloader.ImageLoader

/** The cook's drafts as cards (photo and title, "untitled" without one); a tap goes to [onClick]. */
class DraftRecipesAdapter(
    private val imageLoader: ImageLoader,
    private val fullWidth: Boolean = false,
    private val onClick: (Recipe) -> Unit,
) : ListAdapter<Recipe, DraftRecipesAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_create_tab_draft_recipe, parent, false)
        // The layout's own width suits a horizontal row, and fullWidth overrides it so that a card
        // fills a vertical list.
        if (fullWidth) view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recipe = getItem(position)
        // A null, empty or blank title all fall back to the untitled string.
        holder.title.text = recipe.title?.takeUnless { it.isBlank() }
            ?: holder.itemView.context.getString(R.string.untitled)
        imageLoader.load(recipe.image).placeholder(R.drawable.img_recipe_placeholder).into(holder.image)
        // The listener is set again on every bind, so a recycled card reports the recipe it shows
        // now.
        holder.itemView.setOnClickListener { onClick(recipe) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.draftRecipeImage)
        val title: TextView = view.findViewById(R.id.draftRecipeTitle)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Recipe>() {
            override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem == newItem
        }
    }
}
