/*
 * Shared base for inbox row holders: subclasses call bind for the read or unread background and
 * the row click, then use helpers that build sender and title text, load sender thumbnails, attach
 * clickable sender-name links and format the creation time. Every user action goes out as an
 * InboxEvent through viewEventListener, and row and thumbnail clicks are dropped while
 * bindingAdapterPosition is NO_POSITION. The holder keeps no per-item state of its own; click
 * lambdas capture the item passed to the bind call that set them.
 */
package app.inbox.ui

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coil.withUserImage
import app.inbox.AppStrings
import app.inbox.InboxDimens
import app.inbox.InboxDrawables
import app.inbox.InboxRes
import app.inbox.InboxStrings
import app.inbox2.InboxEvent
import app.inbox2.InboxEventHandler
import app.inbox2.InboxItemSender
import app.inbox2.InboxItemWrapper
import app.linkify2.LinkSpanApplier
import app.ui.extensions.getQuantityTextTemplate
import app.ui.extensions.getTextTemplate
import app.ui.extensions.joinWithConnectors
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.ui.views.multipleimagesthumbnail.MultipleThumbnailsView
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import dates.TimeFormatter
import koin2.KoinHelper
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

open class InboxItemViewHolder(
    private val containerView: View,
    private val viewEventListener: InboxEventHandler
) : RecyclerView.ViewHolder(containerView) {
    private val context: Context = containerView.context

    open fun bind(inboxItem: InboxItem) {
        updateBackground(inboxItem)
        containerView.setOnClickListener { sendInboxItemClickEvent(inboxItem) }
    }

    /**
     * A null title falls back to the NO_TITLE string. The builder is empty before the append, so
     * the span covers the whole title, for example 0 to 4 for "Soup", and the highlighted text is
     * then inserted into the template string resId.
     */
    fun buildTitle(resId: Int, title: String?): CharSequence {
        var validTitle = title
        if (validTitle == null) {
            validTitle = context.getString(InboxStrings.NO_TITLE)
        }
        val spannableBuilder = SpannableStringBuilder()
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, InboxRes.HIGHLIGHT_COLOR))
        val highlightTitle = validTitle
        spannableBuilder.append(highlightTitle)
        spannableBuilder.setSpan(
            foregroundColorSpan,
            spannableBuilder.length - highlightTitle.length,
            spannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return context.getTextTemplate(resId, SpannedString(spannableBuilder))
    }

    private fun buildSenderText(
        senders: List<User>,
        senderRemainderCounter: Int
    ): SpannedString {
        val builder = SpannableStringBuilder()
        // Only the first three senders are considered, and blank names are dropped after that cut,
        // so senders A, blank, C, D give just A and C; D is not added back.
        val senderNames = senders.asSequence().take(3).filter { hasName(it) }.map {
            toNameSpannable(it)
        }.toMutableList()
        // A positive remainder adds one more entry, the quantity text for that count, before
        // everything is joined with the connector words from resources.
        if (senderRemainderCounter > 0) {
            val textValue =
                context.getQuantityTextTemplate(
                    AppStrings.OTHER_SENDERS,
                    senderRemainderCounter,
                    senderRemainderCounter.toString()
                )
                    .toString()
            senderNames.add(SpannableString(textValue))
        }
        builder.append(senderNames.joinWithConnectors(context.resources))
        return SpannedString(builder)
    }

    private fun hasName(user: User): Boolean {
        return !user.name.isBlank()
    }

    private fun toNameSpannable(user: User): SpannableString {
        return SpannableString(user.name)
    }

    fun buildContentText(inboxItem: InboxItem): SpannedString {
        return if (inboxItem.hasMultipleSenders) {
            buildSenderText(
                senders = inboxItem.senders,
                senderRemainderCounter = inboxItem.senderRemainderCount
            )
        } else {
            // A single sender contributes only its name, with no spans.
            val sender: CharSequence = inboxItem.sender.name
            val builder = SpannableStringBuilder()
            builder.append(sender)
            return SpannedString(builder)
        }
    }

    fun loadUserImage(user: User, imageView: ImageView) {
        val imageUri = user.image
        // The request is enqueued and loads asynchronously with crossfade off, while the padding
        // and background below are applied at once.
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(imageUri).target(imageView).crossfade(
                false
            ).withUserImage().build()
        )
        val padding = imageView.resources.getDimensionPixelSize(InboxDimens.THUMBNAIL_PADDING)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setBackgroundResource(InboxDrawables.THUMBNAIL_BACKGROUND)
    }

    fun bindMultiLinkTitle(textView: TextView, inboxItem: InboxItem) {
        val nameList = inboxItem.senders.map { it.name }
        // The applier is resolved from Koin under the "multilink_bold" qualifier, with the sender
        // names passed as its parameters.
        val linkSpanApplier: LinkSpanApplier = KoinHelper.resolveInstance(
            LinkSpanApplier::class.java,
            named("multilink_bold")
        ) {
            createUserLinkGroup(nameList)
        }

        linkSpanApplier.processText(textView) { link, _ ->
            onUserLinkClick(inboxItem, link)
        }
    }

    private fun createUserLinkGroup(list: List<String>) = parametersOf(list)

    private fun onUserLinkClick(inboxItem: InboxItem, link: String) {
        // Matches the clicked link text to a sender by name; with duplicate names the first sender
        // wins, and first throws NoSuchElementException if no name matches.
        val user = inboxItem.senders.first { user ->
            user.name == link
        }
        viewEventListener.onEvent(
            InboxEvent.OnSenderClick(
                userId = user.userId
            )
        )
    }

    /**
     * Both flags default to false, so a plain row click carries no reply or keyboard request.
     */
    fun sendInboxItemClickEvent(
        inboxItem: InboxItem,
        isReply: Boolean = false,
        openKeyboard: Boolean = false
    ) {
        // only handle clicks while the holder is bound to an adapter position
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            viewEventListener.onEvent(
                InboxEvent.InboxItemClick(
                    inboxItemWrapper = InboxItemWrapper(
                        inboxItem = inboxItem,
                        isReply = isReply,
                        openKeyboard = openKeyboard
                    )
                )
            )
        }
    }

    fun bindCreatedAt(createdAtLabel: TextView, item: InboxItem) {
        createdAtLabel.text =
            TimeFormatter.formatRelativeTimeSpan(context, item.createdAt, 0)
    }

    fun bindThumbnails(
        thumbnailsView: MultipleThumbnailsView,
        inboxItem: InboxItem
    ): MultipleThumbnailsView {
        bindSenderThumbnails(thumbnailsView, inboxItem.senders, inboxItem.senderRemainderCount)
        // Only a single-sender item gets a thumbnail click, which reports that sender with the
        // adapter position read at click time; other items clear the listener so one left from a
        // previous bind of this recycled view cannot fire.
        if (inboxItem.senders.size == 1) {
            thumbnailsView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    viewEventListener.onEvent(
                        InboxEvent.ShowInboxItemSender(
                            InboxItemSender(
                                inboxItem = inboxItem,
                                position = bindingAdapterPosition,
                                sender = inboxItem.senders.last()
                            )
                        )
                    )
                }
            }
        } else {
            thumbnailsView.setOnClickListener(null)
        }
        return thumbnailsView
    }

    private fun bindSenderThumbnails(
        thumbnailsView: MultipleThumbnailsView,
        senders: List<User>,
        remainingSendersCount: Int
    ) {
        // With no senders, a single empty Image keeps imageCount at 1 so one thumbnail slot is
        // laid out; that slot loads the empty Image, which shows the user placeholder.
        val senderImages = senders.map { it.image }.ifEmpty { listOf(Image()) }
        val imageCount = senderImages.size
        // getOrElse falls back to a User built around the placeholder Image only for the one slot
        // added when senders is empty.
        thumbnailsView.bindImages(imageCount, remainingSendersCount) { position, imageView ->
            loadUserImage(senders.getOrElse(position) { User(image = senderImages[position]) }, imageView)
        }
    }

    private fun updateBackground(inboxItem: InboxItem) {
        // Any non-null readAt counts as read.
        if (inboxItem.readAt != null) {
            containerView.setBackgroundResource(InboxRes.READ_BACKGROUND)
        } else {
            containerView.setBackgroundResource(InboxDrawables.UNREAD_BACKGROUND)
        }
    }

    companion object
}
