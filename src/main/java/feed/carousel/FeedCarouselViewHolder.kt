/*
 * Shows one image of a recipe carousel and turns taps into recipe-detail events. bind loads the
 * image at the given index, and a touch listener keeps parent views from intercepting gestures so
 * the carousel can scroll inside a scrolling feed. Factory.create inflates the layout for
 * FeedCarouselAdapter.
 */
package feed.carousel

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.feed.view.FeedEvent
import app.ui.event.ViewEventHandler
import app.ui.extensions.layoutInflater
import coil3.load
import bindings.SingleImageBinding
import com.torvera.android.entity.LoggingContext
import app.coil.withRecipeImage

class FeedCarouselViewHolder(
    private val binding: SingleImageBinding,
    private val eventListener: ViewEventHandler<FeedEvent>,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: FeedItem.NetworkRecipeItem,
        position: Int,
        loggingContext: LoggingContext,
    ) {
        // Requires position to be below recipeImages.size, which holds when it comes from
        // FeedCarouselAdapter's item count.
        binding.image.load(item.recipeImages[position]) { withRecipeImage() }

        // Flags the parent while a press or drag is in progress, clears it on release
        binding.root.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> view.parent?.requestDisallowInterceptTouchEvent(true)

                MotionEvent.ACTION_UP -> view.parent?.requestDisallowInterceptTouchEvent(false)
            }
            // Passing the event on to the view keeps normal click detection working, and its
            // result tells Android whether the touch was consumed.
            view.onTouchEvent(event)
        }

        // Every page reports the same recipe id, whichever image was tapped.
        binding.root.setOnClickListener {
            eventListener.handleEvent(
                FeedEvent.OnRecipeDetailClicked(item.recipe.id, loggingContext)
            )
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            eventListener: ViewEventHandler<FeedEvent>,
        ): FeedCarouselViewHolder {
            val binding = SingleImageBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
            return FeedCarouselViewHolder(
                binding,
                eventListener,
            )
        }
    }
}
