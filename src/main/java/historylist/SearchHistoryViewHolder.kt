/*
 * Binds one past query to a card row: the query text becomes the subtitle and its query time the
 * formatted title. Taps on the row or on the image forward the item and its position to the shared
 * event handler.
 */
package historylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding
import app.search6.PastQueryEntity
import com.torvera.android.search.history.SearchHistoryEvent
import searchhistory.SearchHistoryEventHandler
import timeformat.DateTextFormatter
import java.util.Locale

class SearchHistoryViewHolder(
    private val binding: CardItemBinding, private val viewEventListener: SearchHistoryEventHandler
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: PastQueryEntity, position: Int
    ) {
        // Only the first character is upper-cased, using the default locale, so "pasta salad"
        // becomes "Pasta salad"; an empty query stays empty.
        binding.subtitleText.text = item.query.replaceFirstChar { it.uppercase(Locale.getDefault()) }
        binding.titleText.text = DateTextFormatter.format(item.queriedAt, itemView.context)
        binding.root.setOnClickListener { viewEventListener.onViewEvent(SearchHistoryEvent.OnItemClicked(item, position)) }
        binding.image.setOnClickListener { viewEventListener.onViewEvent(SearchHistoryEvent.OnDeleteClicked(item, position)) }
    }

    companion object {
        fun create(
            parent: ViewGroup, viewEventListener: SearchHistoryEventHandler
        ): SearchHistoryViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchHistoryViewHolder(binding, viewEventListener)
        }
    }
}
