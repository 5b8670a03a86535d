package feed.carousel

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.g_2
import app.feed.FeedItem
import app.feed.view.FeedEvent
import app.ui.event.ViewEventHandler
import app.ui.extensions.layoutInflater
import bb.d0_2
import bindings.SingleImageBinding
import com.torvera.android.entity.LoggingContext
import imageloading.withRecipeImage
import sb.f_2
import sb.k_2

class FeedCarouselViewHolder(
    private val binding: SingleImageBinding,
    private val eventListener: ViewEventHandler<FeedEvent>,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: FeedItem.NetworkRecipeItem,
        position: Int,
        loggingContext: LoggingContext,
    ) {
        val imageView = binding.feedRecipeImageCarouselImageView
        val imageLoader = d0_2.a(imageView.context)
        // Indexing recipeImages by position throws if the position is outside the list.
        // getItemCount uses the same list to keep them in step.
        val requestBuilder = k_2.u(
            f_2.a_2(imageView.context).c(item.recipeImages[position]),
            imageView
        )
        requestBuilder.withRecipeImage()
        imageLoader.d(requestBuilder.a())

        // Flags the parent while a press or drag is in progress, clears it on release
        binding.root.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> view.parent?.let { g_2.e(it, true, 0) }

                MotionEvent.ACTION_UP -> view.parent?.let { g_2.e(it, false, 0) }
            }
            // Handing the event on to the view's own touch handling keeps the click listener below
            // working. Its result says whether the event was consumed.
            view.onTouchEvent(event)
        }

        // The click sends the recipe id, not the tapped image, so every page of one item opens the
        // same recipe.
        binding.root.setOnClickListener {
            eventListener.handleEvent(
                FeedEvent.RecipeDetailClicked(item.recipe.id, loggingContext)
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
