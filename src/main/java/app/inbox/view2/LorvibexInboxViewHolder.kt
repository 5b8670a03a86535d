/*
 * Fills a media card for an inbox entry whose content is expected to be a lorvibex. The base
 * holder binds the shared header, then the item's description and message become the title and
 * subtitle. The lorvibex supplies the media image, body text and its parent recipe's title and
 * author. The companion factory inflates the card without attaching it, leaving attachment to the
 * list.
 */
package app.inbox.view2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coil.withLorvibexImage
import app.coil.withUserImageSmall
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.CardWithMediaBinding
import coil3.load
import coil3.request.allowHardware
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.lorvibex.Lorvibex

/**
 * Binds an inbox item whose content is a single lorvibex and the recipe it belongs to.
 */
class LorvibexInboxViewHolder(
    private val binding: CardWithMediaBinding,
    viewEventListener: InboxEventHandler,
) :
    InboxItemViewHolder(binding.root, viewEventListener) {
    fun bind(
        inboxViewItem: InboxListItem.InboxCooksnappedRecipeViewsItem,
    ) {
        val item = inboxViewItem.inboxItem
        super.bind(item)
        binding.emptyState.titleText.text = item.description
        binding.emptyState.subtitleText.setText(item.message)
        // A safe cast, so null or content of another type hides the media card instead of
        // throwing.
        bindLorvibex(item.content as? Lorvibex)

        // Called after the title text is set, so it gets a view already holding this item's
        // description.
        bindMultiLinkTitle(binding.emptyState.titleText, inboxViewItem.inboxItem)
    }

    private fun bindLorvibex(lorvibex: Lorvibex?) {
        // Reset on every bind so a reused holder hides the previous lorvibex.
        binding.mediaCard.isVisible = lorvibex != null
        lorvibex?.let {
            binding.mediaImage.load(lorvibex.image) {
                // Hardware bitmaps are turned off here, as for every image load in this holder.
                allowHardware(false)
                withLorvibexImage()
            }
            binding.mediaBodyText.text = lorvibex.body
            bindRecipeAuthor(lorvibex.recipe)
        }
    }

    private fun bindRecipeAuthor(recipe: RecipeWithAuthorPreview) {
        binding.headerText.text = recipe.title
        // Shows the author's torveraId, not their display name.
        binding.mediaFooterText.text = recipe.user.torveraId
        binding.mediaIcon.load(recipe.user.image) {
            allowHardware(false)
            withUserImageSmall()
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): LorvibexInboxViewHolder {
            // attachToRoot is false: the parent only supplies layout params, and the list adds the
            // view itself.
            val binding = CardWithMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LorvibexInboxViewHolder(binding, viewEventListener)
        }
    }
}
