/*
 * Shows a button row with no bound data. Pressing the button sends NoIngredientAction to the
 * listener that the adapter shares with ingredient rows.
 */
package ingredient.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ButtonBinding
import ingredient.ui.IngredientAction

class ViewMoreViewHolder(
    private val binding: ButtonBinding,
    private val eventListener: IngredientEventListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listener is set once here, because the row has no per-item data to rebind.
     */
    init {
        binding.button.setOnClickListener {
            eventListener.onEvent(IngredientAction.NoIngredientAction)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            eventListener: IngredientEventListener,
        ) =
            ViewMoreViewHolder(
                ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                eventListener,
            )
    }
}
