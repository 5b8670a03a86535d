/*
 * Paged RecyclerView adapter that creates ingredient card holders, all sharing one event listener,
 * and binds each loaded preview into them.
 */
package ingredients.list.ui

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.createItemCallback
import com.torvera.android.entity.ingredient.IngredientPreview
import ingredient.list2.IngredientEventListener

class IngredientsListAdapter(
    private val eventListener: IngredientEventListener
) : PagingDataAdapter<IngredientPreview, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items with equal id are matched as the same row when a new page list is diffed.
         */
        private val DIFF_CALLBACK = createItemCallback<IngredientPreview>(
            areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        return IngredientViewHolder.create(parent, eventListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem yields null for placeholders not yet loaded, and those rows are left unbound.
        // The cast holds because onCreateViewHolder only creates IngredientViewHolder.
        getItem(position)?.let { (holder as IngredientViewHolder).bind(it) }
    }
}
