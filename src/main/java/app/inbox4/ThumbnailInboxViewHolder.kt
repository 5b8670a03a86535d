/*
 * Shows one moderation-message inbox entry in the same thumbnail-and-text row layout used for
 * moderation replies, differing only in its strings. create inflates the binding, and bind runs
 * the base bind and then fills the label, author title, time, thumbnails, message body and
 * multi-link title in that order.
 */
package app.inbox4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.inbox.InboxStrings
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.ThumbnailTextBinding

class ThumbnailInboxViewHolder private constructor(
    private val binding: ThumbnailTextBinding,
    viewEventListener: InboxEventHandler
) : RecipeInboxItemViewHolder(binding.root, viewEventListener) {

    override fun getActionTextRes(): Int {
        return InboxStrings.THUMBNAIL_ACTION_TEXT
    }

    /**
     * Unlike the action text, the fallback is a separate string, shown to staff senders whose item
     * has no recipe title.
     */
    override fun getFallbackTextRes(): Int {
        return InboxStrings.THUMBNAIL_ACTION_FALLBACK
    }

    fun bind(inboxViewItem: InboxListItem.InboxModerationMessageItem) {
        val item = inboxViewItem.inboxItem

        bind(item)

        bindContentAction(binding.labelText, item)

        bindContentTitle(binding.titleText, item)

        // Time
        bindCreatedAt(binding.subtitleText, item)

        // Thumbnails
        bindThumbnails(binding.thumbnailsView, item)

        bindContentMessage(binding.bodyText, item.message)

        // Multi link title
        bindMultiLinkTitle(binding.titleText, item)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler
        ): ThumbnailInboxViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ThumbnailTextBinding.inflate(inflater, parent, false)

            return ThumbnailInboxViewHolder(binding, viewEventListener)
        }
    }
}
