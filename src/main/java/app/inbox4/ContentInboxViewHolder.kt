/*
 * Shows one moderation-reply inbox entry in a thumbnail-and-text row. create inflates the row
 * binding without attaching it to the parent, and bind fills the views through inherited helpers:
 * base bind first, then label, author title, time, thumbnails, message body, and last the
 * multi-link title, which writes to the same title view as the author line.
 */
package app.inbox4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.inbox.InboxStrings
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.ThumbnailTextBinding

class ContentInboxViewHolder private constructor(
    private val binding: ThumbnailTextBinding,
    viewEventListener: InboxEventHandler
) : RecipeInboxItemViewHolder(binding.root, viewEventListener) {

    override fun getActionTextRes(): Int {
        return InboxStrings.CONTENT_ACTION_TEXT
    }

    /**
     * The fallback reuses the action string, so staff senders whose item has no recipe title see
     * the plain content action text.
     */
    override fun getFallbackTextRes(): Int {
        return InboxStrings.CONTENT_ACTION_TEXT
    }

    fun bind(inboxViewItem: InboxListItem.InboxModerationReplyItem) {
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
        ): ContentInboxViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ThumbnailTextBinding.inflate(inflater, parent, false)

            return ContentInboxViewHolder(binding, viewEventListener)
        }
    }
}
