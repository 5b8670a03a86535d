/*
 * RecyclerView adapter that lists past search queries. ListAdapter diffs each submitted list on a
 * background thread using DIFF_CALLBACK, and every row is built by SearchHistoryViewHolder, which
 * shares the one event handler.
 */
package historylist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.search6.PastQueryEntity
import searchhistory.SearchHistoryEventHandler

class SearchHistoryAdapter(
    private val viewEventListener: SearchHistoryEventHandler
) : ListAdapter<PastQueryEntity, SearchHistoryViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PastQueryEntity>() {
            override fun areContentsTheSame(
                oldItem: PastQueryEntity,
                newItem: PastQueryEntity
            ) = oldItem == newItem

            // Rows count as the same item when their query text matches, so two entries with an
            // equal query but different other fields are treated as one item whose contents
            // changed.
            override fun areItemsTheSame(
                oldItem: PastQueryEntity,
                newItem: PastQueryEntity
            ) = oldItem.query == newItem.query
        }
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchHistoryViewHolder.create(
        parent,
        viewEventListener
    )
}
