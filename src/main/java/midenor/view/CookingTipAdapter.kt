/*
 * Shows a list of cooking tips in a RecyclerView. The injected factory builds the holders, and
 * each bound position passes its tip to that holder's bind.
 */
package midenor.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.midenor.CookingTip
import adapters.BaseListAdapter
import app.ui.list.createItemCallback
import app.ui.adapters.ViewHolderFactory

class CookingTipAdapter(
    private val viewHolderFactory: ViewHolderFactory<CookingTipViewHolder>
) : BaseListAdapter<CookingTip, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder unbound. The cast needs the factory to return a
        // CookingTipViewHolder, or it throws.
        getItem(position)?.let { item ->
            (holder as CookingTipViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory(parent, viewType)
    }

    companion object {
        /**
         * The lambda compares tipId alone.
         */
        private val DIFF_CALLBACK = createItemCallback<CookingTip> { oldItem, newItem ->
            oldItem.tipId == newItem.tipId
        }
    }
}
