/*
 * Shows a moderation thread in a RecyclerView, choosing a reply or private-message view holder by
 * position and delegating holder creation to an injected factory. ListAdapter diffs submitted
 * lists with DIFF_CALLBACK, so rows keep their identity through the message id. The view type from
 * getItemViewType flows into the factory, and onBindViewHolder dispatches on the holder class the
 * factory returned.
 */
package app.moderation.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.ModerationMessage

internal class ModerationMessageAdapter(
    private val viewHolderFactory: ModerationMessageViewHolderFactory
) : ListAdapter<ModerationMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The last row is always the private message and every earlier row is a reply. The factory
     * turns these ordinals into view holders.
     */
    override fun getItemViewType(position: Int): Int {
        // With three items, positions 0 and 1 get REPLY and position 2 gets PRIVATE, and a single
        // item is always PRIVATE.
        return if (position == itemCount - 1) MessageType.PRIVATE.ordinal else MessageType.REPLY.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is ModerationPrivateMessageViewHolder -> holder.bind(getItem(position))
            is ModerationReplyViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = viewHolderFactory(parent, viewType)

    companion object {
        // Rows match by id, and a matched row is rebound only when the whole message differs by
        // equals.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ModerationMessage>() {
            override fun areItemsTheSame(
                oldItem: ModerationMessage,
                newItem: ModerationMessage
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ModerationMessage,
                newItem: ModerationMessage
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * The ordinals serve as view type values, so reordering these constants changes what the
     * factory receives.
     */
    enum class MessageType {
        REPLY, PRIVATE
    }
}
