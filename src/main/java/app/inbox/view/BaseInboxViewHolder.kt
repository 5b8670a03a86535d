/*
 * Holds binding helpers shared by inbox rows: the message body, the title and a comment's attached
 * image. Subclasses supply buildTitle, which bindTitle turns into text before bindMultiLinkTitle
 * runs on the same view. Tapping an attached image sends a CommentAttachmentClick to the same
 * event handler that is passed to InboxItemViewHolder.
 */
package app.inbox.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.coil.withLorvibexImage
import app.inbox.ColorRes
import app.inbox2.InboxEvent
import app.inbox2.InboxEventHandler
import app.inbox.ui.InboxItemViewHolder
import app.ui.extensions.getColorCompat
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.inbox.InboxItem
import androidx.core.text.HtmlCompat
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import inbox.ui.NotificationText

internal abstract class BaseInboxViewHolder(
    containerView: View,
    private val viewEventListener: InboxEventHandler
) : InboxItemViewHolder(containerView, viewEventListener) {

    private val context = containerView.context

    /**
     * The color and visibility are set on every call because the view may still show another row's
     * state. A null or blank message hides the view; otherwise it is parsed as HTML with flags 0,
     * the legacy mode.
     */
    fun bindMessage(contentMessageView: TextView, htmlMsg: CharSequence?) {
        contentMessageView.setTextColor(context.getColorCompat(ColorRes.secondary))
        contentMessageView.visibility = if (htmlMsg.isNullOrBlank()) View.GONE else View.VISIBLE
        contentMessageView.text = htmlMsg?.toString()?.let { HtmlCompat.fromHtml(it, 0, null, null) }
    }

    fun bindTitle(contentTitleView: TextView, inboxItem: InboxItem) {
        contentTitleView.text = buildTitle(inboxItem).buildText()
        bindMultiLinkTitle(contentTitleView, inboxItem)
    }

    /**
     * The image is shown only when the content is a Comment with a non-null image. In every other
     * case the click listener is cleared and the view hidden, so a reused view cannot open the
     * previous row's attachment.
     */
    fun bindImage(imageView: ImageView, inboxItem: InboxItem) {
        val comment = inboxItem.content as? Comment
        val photo = comment?.image
        if (comment != null && photo != null) {
            imageView.isVisible = true
            imageView.context.imageLoader
                .enqueue(
                    ImageRequest.Builder(imageView.context).data(comment.image).target(imageView)
                        .apply {
                            allowHardware(false)
                            withLorvibexImage()
                        }
                        .build()
                )
            imageView.setOnClickListener {
                openRecipeFromComment(inboxItem, photo, comment, it)
            }
        } else {
            // reset the click listener and the visibility as View.GONE
            imageView.setOnClickListener(null)
            imageView.isVisible = false
        }
    }

    private fun openRecipeFromComment(
        item: InboxItem,
        image: Image,
        comment: Comment,
        view: View
    ) {
        // Without a recipe on the item the tap is ignored and no event is sent.
        val recipe = item.recipe ?: return
        viewEventListener.onEvent(
            InboxEvent.CommentAttachmentClick(
                recipe = recipe,
                image = image,
                inboxAction = item.action,
                comment = comment
            )
        )
    }

    /**
     * Implemented by each row type. bindTitle calls it on every bind.
     */
    abstract fun buildTitle(inboxItem: InboxItem): NotificationText
}
