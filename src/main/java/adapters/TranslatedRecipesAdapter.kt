/*
 * Shows a plain list of recipes. submitItems hands a list to ListAdapter, which diffs it against
 * the current list by recipe id and equality. Changed rows are rebound with their title, their
 * image through ImageLoader, and a click that reports the recipe to TranslatedRecipesViewModel.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Recipe
import imageloader.ImageLoader
import translatedrecipes.TranslatedRecipesViewModel

/** The latest translated recipes' rows (picture and title); a tap goes to the view model. */
class TranslatedRecipesAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: TranslatedRecipesViewModel,
) : ListAdapter<Recipe, TranslatedRecipesAdapter.ViewHolder>(DIFF) {

    /**
     * Looks up its two views once when the holder is made, so a bind does no view lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.translatedRecipeImage)
        val title: TextView = view.findViewById(R.id.translatedRecipeTitle)
    }

    fun submitItems(items: List<Recipe>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_translated_recipe, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recipe = getItem(position)
        holder.title.text = recipe.title
        imageLoader.load(recipe.image).into(holder.image)
        // The listener captures this bind's recipe, so a recycled row reports the recipe it now
        // shows.
        holder.itemView.setOnClickListener { viewModel.onRecipeClicked(recipe) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Recipe>() {
            // The same id means the same row, so a recipe whose title changed is rebound in place
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem == newItem
        }
    }
}
