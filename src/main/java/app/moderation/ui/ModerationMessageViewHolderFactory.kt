/*
 * Builds the view holders for the moderation message list, choosing the holder class by matching
 * the view type against the ordinals of the message-type enum.
 */
package app.moderation.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.linkify2.LinkSpanApplier
import app.recyclerview.ViewHolderFactory

class ModerationMessageViewHolderFactory(private val linkHandler: LinkSpanApplier) :
    ViewHolderFactory {

    /**
     * Any view type other than these two ordinals throws IllegalStateException from error().
     */
    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ModerationMessageAdapter.MessageType.REPLY.ordinal -> ModerationReplyViewHolder.create(parent, linkHandler)
        ModerationMessageAdapter.MessageType.PRIVATE.ordinal -> ModerationPrivateMessageViewHolder.create(parent, linkHandler)
        else -> error("Unknown view type: $viewType")
    }
}
