/*
 * Lists recommended cooks in the carousel. It diffs items by user id and hands every holder the
 * same current logging context.
 */
package feed.cooks

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.feed.ui.FeedEventListener
import app.ui.list.createItemCallback
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecommendedCook

class RecommendedCooksAdapter(
    private val userCardEventListener: FeedEventListener
) : ListAdapter<FeedRecommendedCook, RecommendedCookViewHolder>(
    createItemCallback(areItemsTheSame = { a, b -> a.user.userId == b.user.userId })
) {
    // Replaced by the section holder on each bindSection; until then it is a default
    // LoggingContext.
    var loggingContext: LoggingContext = LoggingContext()

    override fun onBindViewHolder(holder: RecommendedCookViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, loggingContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedCookViewHolder {
        return RecommendedCookViewHolder.create(parent, userCardEventListener)
    }
}
