/*
 * Pages through the images of a single network recipe feed item, creating one carousel view holder
 * per image.
 */
package feed.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.feed.view.FeedEvent
import app.ui.event.ViewEventHandler
import com.torvera.android.entity.LoggingContext

class FeedCarouselAdapter(
    private val item: FeedItem.NetworkRecipeItem,
    private val eventListener: ViewEventHandler<FeedEvent>,
    private val loggingContext: LoggingContext,
) : RecyclerView.Adapter<FeedCarouselViewHolder>() {
    /**
     * One page per image, so an item with no images shows an empty carousel.
     */
    override fun getItemCount(): Int = item.recipeImages.size

    override fun onBindViewHolder(holder: FeedCarouselViewHolder, position: Int) {
        holder.bind(item, position, loggingContext)
    }

    /**
     * Every holder shares the same event listener, while the item and logging context are passed
     * in at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedCarouselViewHolder {
        return FeedCarouselViewHolder.create(parent, eventListener)
    }
}
