/*
 * Shows a grouped reaction inbox item with four parts: a thumbnail strip chosen from the counts of
 * emojis and senders, a title built from content text plus a type-specific action, the creation
 * time, and a hidden thanks button. Instances come only from create, because the constructor is
 * private. bindItem calls the base-class bind first and then the helpers in turn, each writing
 * into the binding's views. bindMultiLinkTitle runs last, on the same contentTitleView that
 * bindTitle has just filled.
 */
package app.inbox.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inbox.R
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.InboxThumbnailsItemBinding
import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItem.InboxItemType
import com.torvera.android.ui.views.multipleimagesthumbnail.MultipleThumbnailsView
import inbox.ui.NotificationText

class InboxThumbnailsViewHolder private constructor(
    private val binding: InboxThumbnailsItemBinding,
    viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(binding.root, viewEventListener) {

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): InboxThumbnailsViewHolder {
            val binding = InboxThumbnailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InboxThumbnailsViewHolder(binding, viewEventListener)
        }
    }

    fun bindItem(inboxViewItem: InboxListItem.InboxReactionsItem) {
        val inboxItem = inboxViewItem.inboxItem
        bind(inboxItem)
        bindReactionThumbnails(inboxItem)
        bindTitle(inboxItem)
        bindCreatedAt(binding.createdAtLabel, inboxItem)
        // This is set on every bind, so a reused view never keeps an earlier visibility.
        binding.thanksButton.visibility = View.GONE
        bindMultiLinkTitle(binding.contentTitleView, inboxViewItem.inboxItem)
    }

    /**
     * Picks one thumbnail layout from the two counts, in this order. More than one emoji wins
     * whatever the sender count, so 3 emojis and 2 senders give the emoji grid with a remainder. 1
     * emoji and 1 sender show that sender's picture with the emoji. 1 emoji and 2 senders show the
     * emoji alone. 0 emojis fall through to the base-class thumbnails.
     */
    private fun bindReactionThumbnails(inboxItem: InboxItem) {
        val reactionsEmojisSize = inboxItem.reactionsEmojis.size
        val sendersSize = inboxItem.senders.size

        if (reactionsEmojisSize > 1) {
            binding.thumbnailsView.bindEmojiThumbnailsWithRemainder(
                emojis = inboxItem.reactionsEmojis,
                remainderCount = inboxItem.reactionsRemainderCount
            )
        } else if (reactionsEmojisSize == 1 && sendersSize == 1) {
            // first() cannot throw here, because both lists were just checked to hold exactly one
            // element.
            showSenderAndEmoji(inboxItem.senders.first(), inboxItem.reactionsEmojis.first())
        } else if (reactionsEmojisSize == 1 && sendersSize > 1) {
            showEmojiThumbnails(inboxItem.reactionsEmojis.first())
        } else {
            bindThumbnails(binding.thumbnailsView, inboxItem)
        }
    }

    private fun showSenderAndEmoji(sender: User, emoji: String) {
        binding.thumbnailsView.bindPreview(
            loadImageCallback = { imageView -> loadUserImage(sender, imageView) },
            loadEmojiCallback = { textView -> setEmojiText(emoji, textView) }
        )
    }

    private fun showEmojiThumbnails(emoji: String) {
        // Only one slot is requested, so the position argument is ignored and the slot gets the
        // single emoji.
        binding.thumbnailsView.bindEmojis(
            totalAmountOfImages = 1,
            loadEmojiCallback = { position, textView -> setEmojiText(emoji, textView) }
        )
    }

    private fun MultipleThumbnailsView.bindEmojiThumbnailsWithRemainder(
        emojis: List<String>,
        remainderCount: Int
    ) {
        // The callback indexes emojis by position, so bindEmojis must only request positions below
        // emojis.size.
        bindEmojis(
            totalAmountOfImages = emojis.size,
            remainingImagesCount = remainderCount,
            loadEmojiCallback = { position, textView -> setEmojiText(emojis[position], textView) }
        )
    }

    private fun setEmojiText(emoji: String, textView: TextView) {
        textView.text = emoji
    }

    private fun bindTitle(inboxItem: InboxItem) {
        // The content text is the base and the action text is attached to it; setTitle then
        // renders the built result into contentTitleView.
        val notificationText = NotificationText.Builder(buildContentText(inboxItem))
            .setAction(buildActionText(inboxItem))
            .build()
        setTitle(notificationText)
    }

    private fun setTitle(title: NotificationText) {
        binding.contentTitleView.text = title.buildText()
    }

    /**
     * For the two reaction types, the action is what buildTitle makes from that type's string
     * resource and the recipe title.
     */
    private fun buildActionText(inboxItem: InboxItem): CharSequence {
        val titleRes = when (inboxItem.inboxItemType) {
            InboxItemType.RECIPE_REACTION -> R.string.inbox_recipe_reaction_title
            InboxItemType.LORVIBEX_REACTION -> R.string.inbox_lorvibex_reaction_title
            else -> null
        }
        // Types other than recipe and lorvibex reactions get an empty action, so the title shows
        // the content text only.
        return titleRes?.let { buildTitle(it, getRecipeTitle(inboxItem)) } ?: ""
    }

    /**
     * Returns an empty string both for other types and for reaction items without a recipe, so
     * buildTitle always gets a non-null title.
     */
    private fun getRecipeTitle(inboxItem: InboxItem): String {
        val recipeTitle = when (inboxItem.inboxItemType) {
            InboxItemType.RECIPE_REACTION, InboxItemType.LORVIBEX_REACTION -> inboxItem.recipe?.title
            else -> null
        }

        return recipeTitle ?: ""
    }

}
