/*
 * Holds one recipe card in a RecyclerView. The Factory inflates the card binding, each holder
 * keeps its own RecipeHeaderBinder, and bind fills the header and sends card clicks to the
 * listener.
 */
package recipe.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recipe.header.RecipeHeaderBinder
import com.torvera.android.entity.Recipe
import binding.MaterialCardItemBinding
import recipe.linking2.ViewEventListener
import recipe.navigation.RecipeViewEvent

internal class RecipeViewHolder(private val viewBinding: MaterialCardItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val presenter: RecipeHeaderBinder = RecipeHeaderBinder(viewBinding)

    fun bind(recipe: Recipe, listener: ViewEventListener) {
        presenter.bindRecipe(recipe)

        // The listener is set again on every bind, so a recycled view always reports the recipe it
        // currently shows.
        viewBinding.layout.setOnClickListener {
            listener.onViewEvent(RecipeViewEvent.RecipeClickEvent(recipe))
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): RecipeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            // attachToParent is false because RecyclerView attaches the view itself.
            val viewBinding = MaterialCardItemBinding.inflate(layoutInflater, parent, false)
            return RecipeViewHolder(viewBinding)
        }
    }
}
