/*
 * Binds paged cooking tips to rows that are a single TextView. PagingDataAdapter supplies the
 * items and DIFF decides which rows change. Each bind attaches a click listener that goes through
 * the overridable onTipSelected to the id callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.user.R

/** The own tips list's rows (TipsListFragment): each tip's title; a tap opens it ([onTipClicked]; see [onTipSelected]). */
open class TipsListAdapter(
    private val onTipClicked: (CookingTipId) -> Unit,
) : PagingDataAdapter<CookingTip, TipsListAdapter.TipViewHolder>(DIFF) {

    class TipViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_tips_list, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        /**
         * A paged item can be null while its page is not loaded, and the row is then left as it
         * was.
         */
        val tip = getItem(position) ?: return
        holder.titleView.text = tip.title
        /**
         * The listener is set again on every bind and replaces the previous tip's listener, so a
         * recycled row opens the tip it now shows.
         */
        holder.titleView.setOnClickListener { onTipSelected(it, tip) }
    }

    /** A row's tap: hands the tip on to [onTipClicked]. */
    protected open fun onTipSelected(view: View, tip: CookingTip) = onTipClicked(tip.tipId)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookingTip>() {
            override fun areItemsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem.tipId == newItem.tipId
            // Two tips with the same id count as one row, and their contents are compared with
            // CookingTip's equality, so an edited tip is rebound in place.
            override fun areContentsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem == newItem
        }
    }
}
