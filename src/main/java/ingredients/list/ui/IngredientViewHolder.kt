/*
 * Renders one ingredient preview as an image card and forwards taps on it to the shared listener
 * as click actions. The companion's create inflates the card without attaching it to the parent,
 * because RecyclerView attaches holder views itself.
 */
package ingredients.list.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coil.withRecipeImage
import app.databinding3.ImageCardBinding
import coil3.load
import com.torvera.android.entity.ingredient.IngredientPreview
import ingredient.list2.IngredientEventListener
import ingredient.ui.IngredientAction

class IngredientViewHolder(
    private val binding: ImageCardBinding,
    private val eventListener: IngredientEventListener
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, eventListener: IngredientEventListener): IngredientViewHolder {
            val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IngredientViewHolder(binding, eventListener)
        }
    }

    /**
     * Runs on every rebind, so the click listener is replaced each time and captures the preview
     * now shown, not the one a recycled holder showed before.
     */
    fun bind(ingredientPreview: IngredientPreview) {
        with(binding) {
            ingredientListItemImageView.load(ingredientPreview.image) {
                withRecipeImage()
            }

            label.text = ingredientPreview.name

            container.setOnClickListener {
                eventListener.onEvent(IngredientAction.OnIngredientClicked(ingredientPreview))
            }
        }
    }
}
