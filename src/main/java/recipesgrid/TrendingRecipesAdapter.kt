/*
 * ListAdapter compares each submitted list with the previous one through Diff and updates only the
 * rows that changed. Each RecipeHolder inflates one row and looks up its three views once.
 * onBindViewHolder fills the row and reports a click to the view model as OnRecipeClicked. The
 * view model then logs the click and sends the navigation event, so this adapter never navigates
 * itself.
 */
package recipesgrid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import com.torvera.android.trendingrecipes.R
import imageloader.ImageLoader
import recipesperregion.TrendingRecipesPerRegionViewEvent
import recipesperregion.TrendingRecipesPerRegionViewModel

/** The grid of a region's trending recipes: photo, title and cook; a click opens the recipe. */
internal class TrendingRecipesAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: TrendingRecipesPerRegionViewModel,
) : ListAdapter<TrendingRecipe, TrendingRecipesAdapter.RecipeHolder>(Diff) {

    /**
     * Inflated against the parent for its layout params but not attached, since RecyclerView
     * attaches rows itself.
     */
    class RecipeHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_trending_recipe, parent, false),
    ) {
        /**
         * Looked up once when the holder is created, not on every bind.
         */
        val image: ImageView = itemView.findViewById(R.id.recipeImageView)
        val title: TextView = itemView.findViewById(R.id.recipeTitleTextView)
        val author: TextView = itemView.findViewById(R.id.authorNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipeHolder(parent)

    override fun onBindViewHolder(holder: RecipeHolder, position: Int) {
        val recipe = getItem(position)
        holder.title.text = recipe.title
        holder.author.text = recipe.user.name
        imageLoader.load(recipe.image).into(holder.image)
        // The listener is replaced on each bind, so it always carries the recipe bound last.
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it reflects moves since binding; it
            // can be RecyclerView.NO_POSITION (-1) when the row is no longer in the adapter.
            viewModel.onViewEvent(TrendingRecipesPerRegionViewEvent.OnRecipeClicked(recipe, holder.bindingAdapterPosition))
        }
    }

    private object Diff : DiffUtil.ItemCallback<TrendingRecipe>() {
        /**
         * Items are matched by id, so a recipe whose title or image changed is updated in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: TrendingRecipe, newItem: TrendingRecipe) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TrendingRecipe, newItem: TrendingRecipe) = oldItem == newItem
    }
}
