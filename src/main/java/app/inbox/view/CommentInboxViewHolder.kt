/*
 * Binds comment inbox rows to a RecipeThumbnailBinding layout. bindCommentItem runs the base bind
 * first and then bindCommentDetails, which uses either a placeholder layout with no title or the
 * normal thumbnails, title and quoted message. The caption time, attached image, reply button and
 * row click are bound the same way in both cases. The row and the reply button send an identical
 * click event.
 */
package app.inbox.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.inbox.DimenRes
import app.inbox.DrawableRes
import app.inbox.StringRes
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.RecipeThumbnailBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItemAction
import inbox.ui.NotificationText
import androidx.core.content.ContextCompat

internal class CommentInboxViewHolder(private val binding: RecipeThumbnailBinding, viewEventListener: InboxEventHandler) :
    BaseInboxViewHolder(binding.root, viewEventListener) {

    companion object {

        /**
         * The layout is inflated with attachToRoot false, so the parent does not receive the view
         * here.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): CommentInboxViewHolder {
            val binding = RecipeThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentInboxViewHolder(binding, viewEventListener)
        }
    }

    override fun buildTitle(inboxItem: InboxItem): NotificationText {
        val comment = inboxItem.content as? Comment
        // Order matters: a root lorvibex comment also satisfies the second branch, so it must be
        // checked first. Replies and non-comment content get the default title.
        val titleText = when {
            comment != null && comment.label == CommentLabel.LORVIBEX && comment.isRoot -> {
                binding.root.resources.getString(StringRes.lorvibexCommentTitle)
            }
            comment != null && comment.isRoot -> buildTitle(StringRes.commentedOnTitle, comment.commentable.heading)
            else -> binding.root.resources.getString(StringRes.defaultTitle)
        }
        // The content text from buildContentText is combined with the action text chosen above.
        return NotificationText.Builder(buildContentText(inboxItem))
            .setAction(titleText)
            .build()
    }

    fun bindCommentItem(inboxViewItem: InboxListItem.InboxCommentItem) {
        val inboxItem = inboxViewItem.inboxItem
        // The base bind runs before the details, so the settings below apply after the base ones.
        bind(inboxItem)
        bindCommentDetails(inboxItem)
    }

    private fun bindCommentDetails(inboxItem: InboxItem) {
        val comment = inboxItem.content as? Comment
        // Only a root lorvibex comment from a CREATE_LORVIBEX_COMMENT action uses the placeholder
        // layout. It hides the title and shows the description unquoted.
        if (comment != null && comment.label == CommentLabel.LORVIBEX && comment.isRoot &&
            inboxItem.action == InboxItemAction.CREATE_LORVIBEX_COMMENT
        ) {
            binding.titleText.isVisible = false
            bindMessage(binding.bodyText, inboxItem.description)
            showThumbnailPlaceholder()
        } else {
            // Only this branch binds real thumbnails; the other branch replaces them with a
            // placeholder.
            bindThumbnails(binding.thumbnailsView, inboxItem)
            binding.titleText.isVisible = true
            bindTitle(binding.titleText, inboxItem)
            // The message is wrapped in double quotes, for example Nice is shown as "Nice". A null
            // message stays null, so bindMessage hides the body.
            bindMessage(binding.bodyText, inboxItem.message?.let { "\"$it\"" })
        }
        // These bindings run for both layouts.
        bindCreatedAt(binding.captionText, inboxItem)
        bindImage(binding.roundedImage, inboxItem)
        bindReplyButton(inboxItem)
        binding.container.setOnClickListener { onCommentItemClicked(inboxItem) }
    }

    /**
     * Requests one thumbnail slot and fills it with the placeholder drawable, then adds padding on
     * all four sides and a background around the thumbnail view.
     */
    private fun showThumbnailPlaceholder() {
        binding.thumbnailsView.bindImages(1) { position, view ->
            bindThumbnailImage(position, view)
        }
        binding.thumbnailsView.apply {
            val padding = resources.getDimensionPixelSize(DimenRes.thumbnailPadding)
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(DrawableRes.thumbnailBackground)
        }
    }

    private fun bindThumbnailImage(position: Int, imageView: ImageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, DrawableRes.placeholder))
    }

    private fun bindReplyButton(inboxItem: InboxItem) {
        binding.subtitleText.setOnClickListener { onReplyClicked(inboxItem) }
        // The listener is set on every bind, but the button can be tapped only when
        // isEnableActionButton is true, because otherwise it is GONE.
        binding.subtitleText.visibility = if (inboxItem.isEnableActionButton) View.VISIBLE else View.GONE
    }

    private fun onCommentItemClicked(inboxItem: InboxItem) {
        this.sendInboxItemClickEvent(inboxItem, true, true)
    }

    private fun onReplyClicked(inboxItem: InboxItem) {
        this.sendInboxItemClickEvent(inboxItem, true, true)
    }
}
