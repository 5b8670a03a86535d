/*
 * Binds mention-in-comment inbox rows to a MultiImageCardBinding layout. bindDefaultItem runs the
 * base bind first and then the shared base helpers in a fixed order. The title shows the comment's
 * commentable heading, or the recipe title when there is no such heading. Tapping the row sends
 * the inbox item click event.
 */
package app.inbox.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inbox.StringRes
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.MultiImageCardBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.inbox.InboxItem
import inbox.ui.NotificationText

internal class DefaultInboxViewHolder(private val binding: MultiImageCardBinding, viewEventListener: InboxEventHandler) :
    BaseInboxViewHolder(binding.root, viewEventListener) {

    companion object {

        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): DefaultInboxViewHolder {
            val binding = MultiImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DefaultInboxViewHolder(binding, viewEventListener)
        }
    }

    // Bind common fields
    private fun bindInboxItem(inboxItem: InboxItem) {
        bindThumbnails(binding.thumbnailsView, inboxItem)
        bindTitle(binding.titleText, inboxItem)
        bindCreatedAt(binding.captionText, inboxItem)
        bindMessage(binding.bodyText, inboxItem.message)
        bindImage(binding.roundedImage, inboxItem)
        // Only the subtitle's visibility is set here; no click listener is attached to it.
        binding.subtitleText.visibility = if (inboxItem.isEnableActionButton) View.VISIBLE else View.GONE
        binding.container.setOnClickListener { onDefaultItemClicked(inboxItem) }
    }

    override fun buildTitle(inboxItem: InboxItem): NotificationText {
        // If the content is not a Comment, or its heading is null, the recipe title is used
        // instead. When both are missing, null is passed to buildTitle.
        val title = (inboxItem.content as? Comment)?.commentable?.heading ?: inboxItem.recipe?.title
        return NotificationText.Builder(buildContentText(inboxItem))
            .setAction(buildTitle(StringRes.recipeTitle, title))
            .build()
    }

    fun bindDefaultItem(inboxViewItem: InboxListItem.InboxMentionedInCommentItem) {
        val inboxItem = inboxViewItem.inboxItem
        // The base bind runs first, so bindInboxItem's settings apply after it.
        bind(inboxItem)
        bindInboxItem(inboxItem)
    }

    private fun onDefaultItemClicked(inboxItem: InboxItem) {
        this.sendInboxItemClickEvent(inboxItem, true, true)
    }
}
