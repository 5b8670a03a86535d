/*
 * Shows one ingredient as an image card with a label and reports clicks on the card to the shared
 * listener. The card width is fixed once, when the holder is created, from a dimension resource.
 * bind then loads the image, sets the name and replaces the click listener for the preview being
 * shown.
 */
package ingredient.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.coil.withRecipeImage
import app.databinding3.ImageCardBinding
import coil3.load
import com.torvera.android.entity.ingredient.IngredientPreview
import ingredient.ui.IngredientAction

class IngredientItemViewHolder(
    private val binding: ImageCardBinding,
    private val eventListener: IngredientEventListener,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val containerWidth =
            binding.root.context.resources.getDimensionPixelOffset(R.dimen.ingredient_list_item_width)
        binding.container.layoutParams.width = containerWidth
    }

    fun bind(ingredientPreview: IngredientPreview) {
        binding.run {
            ingredientListItemImageView.load(ingredientPreview.image) { withRecipeImage() }
            label.text = ingredientPreview.name
            // The listener is replaced on every bind, so a recycled holder reports the preview it
            // now shows rather than an earlier one.
            container.setOnClickListener {
                eventListener.onEvent(IngredientAction.OnIngredientClicked(ingredientPreview))
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            eventListener: IngredientEventListener,
        ) =
            IngredientItemViewHolder(
                ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                eventListener,
            )
    }
}
