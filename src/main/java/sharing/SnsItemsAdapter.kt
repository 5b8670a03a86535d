/*
 * Backs the share preview's list with a ListAdapter over the SnsItem enum, whose rows are single
 * TextViews showing each item's label resource, and sends the click as an OnSnsItemClicked event
 * carrying the row's item.
 */
package sharing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.share.ShareSNSContentViewEvent
import com.torvera.android.ui.views.share.ShareSNSContentViewModel

/** The share preview's list of apps: each row names its app, and a tap hands the app to the view model. */
class SnsItemsAdapter(
    private val viewModel: ShareSNSContentViewModel
) : ListAdapter<SnsItem, SnsItemsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /**
     * The layout's root must be a TextView, because the inflated view is cast to one and serves as
     * both the holder's root and its label.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_sns, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.setText(item.label)
        /**
         * The listener is set again on every bind, so a recycled row always reports the item it
         * shows now.
         */
        holder.label.setOnClickListener { viewModel.onViewEvent(ShareSNSContentViewEvent.OnSnsItemClicked(item)) }
    }

    private companion object {
        /**
         * Enum entries are single instances, so identity and content are the same test: a row is
         * kept only for the same entry and never needs a content rebind.
         */
        val DIFF = object : DiffUtil.ItemCallback<SnsItem>() {
            override fun areItemsTheSame(oldItem: SnsItem, newItem: SnsItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SnsItem, newItem: SnsItem) = oldItem == newItem
        }
    }
}
