/*
 * Shows the error row for an IngredientListItem.EmptyView: the description is a formatted string
 * resource filled with the item's ingredient name, and the call-to-action button sends
 * FeedViewEvent.OnRetry to the feed listener.
 */
package app.feed.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ErrorStateBinding
import feed2.FeedViewEvent
import feed2.FeedViewEventListener
import ingredient.list.IngredientListItem
import resources.ErrorStateStrings

class ErrorStateViewHolder(
    private val binding: ErrorStateBinding,
    private val viewEventsListener: FeedViewEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: IngredientListItem.EmptyView) {
        binding.root.descriptionText =
            binding.root.context.getString(ErrorStateStrings.DESCRIPTION, item.ingredientName)

        binding.root.setCallToActionButtonOnClickListener {
            viewEventsListener.onEvent(FeedViewEvent.OnRetry)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, viewEventsListener: FeedViewEventListener): ErrorStateViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the item view to the list itself.
            val binding = ErrorStateBinding.inflate(layoutInflater, parent, false)
            return ErrorStateViewHolder(binding, viewEventsListener)
        }
    }
}
