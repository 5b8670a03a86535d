/*
 * Binds paged cooking tips to rows, each showing a tip's title and cover image. A tap sends the
 * tip, with its current adapter position, to the view model. Items are diffed by tip id and then
 * by equality, so a changed tip is rebound in its existing row.
 */
package tipslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.search.R
import imageloader.ImageLoader

/** The tips list details' rows (TipsListItemDetailsFragment): each tip's cover and title; a tap goes to [viewModel]. */
class TipsListAdapter(
    private val viewModel: TipsListItemDetailsViewModel,
    private val imageLoader: ImageLoader,
) : PagingDataAdapter<CookingTip, TipsListAdapter.TipViewHolder>(DIFF) {

    /**
     * Both views are looked up once, when the holder is created, not on every bind.
     */
    class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.tipImageView)
        val titleView: TextView = view.findViewById(R.id.tipTitleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_tips_list_item_details, parent, false)
    )

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        // getItem returns null for a slot that has not loaded yet; the row is then left showing
        // whatever it was last bound to.
        val tip = getItem(position) ?: return
        holder.titleView.text = tip.title
        imageLoader.load(tip.coverImage).into(holder.imageView)
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it reflects any moves since binding; it is
            // NO_POSITION (-1) if the row is being removed.
            viewModel.onEvent(TipsListItemDetailsViewEvent.TipClicked(tip, holder.bindingAdapterPosition))
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookingTip>() {
            // The same tip id marks the same row, and full equality decides whether that row is
            // rebound.
            override fun areItemsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem.tipId == newItem.tipId
            override fun areContentsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem == newItem
        }
    }
}
