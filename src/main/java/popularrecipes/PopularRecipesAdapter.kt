/*
 * Lists recipes as rows of image and title. A ListAdapter diffs each submitted list with DIFF, and
 * onBindViewHolder fills each row through the fragment's image loader. A tap dispatches
 * OnRecipeClicked to the view model, which answers with an OpenRecipe event.
 */
package popularrecipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Recipe
import imageloader.ImageLoader

/** The popular recipes' rows (PopularRecipesFragment): each recipe's image and title; a tap goes to [viewModel]. */
class PopularRecipesAdapter(
    fragment: Fragment,
    private val viewModel: PopularRecipesViewModel,
) : ListAdapter<Recipe, PopularRecipesAdapter.RecipeViewHolder>(DIFF) {
    /**
     * Obtained once from the fragment when the adapter is made, then used for every row's image.
     */
    private val imageLoader = ImageLoader.get(fragment)

    class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.recipeImageView)
        val titleView: TextView = view.findViewById(R.id.recipeTitleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_popular_recipe, parent, false)
    )

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        val recipe = getItem(position)
        holder.titleView.text = recipe.title
        imageLoader.load(recipe.image).into(holder.imageView)
        // Replaced on each bind, so a recycled row opens its current recipe; the id is sent as its
        // string value.
        holder.itemView.setOnClickListener { viewModel.dispatch(OnRecipeClicked(recipe.id.value)) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Recipe>() {
            // The same id means the same row; full equality then decides whether the row rebinds.
            override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem == newItem
        }
    }
}
