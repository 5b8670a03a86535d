/*
 * Binds a recipe-story mention into the small thumbnail layout. bind runs the base bind, then
 * writes the title and story body, the thumbnails, and the creation time into subtitleText. It
 * processes sender links on titleText last, after bindTitle has filled it.
 */
package app.inbox.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.inbox.InboxRes
import app.inbox.InboxStrings
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.extensions.getColorCompat
import app.ui.recipe2.SmallThumbnailBinding
import com.torvera.android.entity.inbox.InboxItem
import inbox.ui.NotificationText

class RecipeInboxItemViewHolder private constructor(
    private val binding: SmallThumbnailBinding,
    viewEventListener: InboxEventHandler
) : InboxItemViewHolder(
    containerView = binding.root,
    viewEventListener = viewEventListener
) {
    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeInboxItemViewHolder {
            val binding = SmallThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecipeInboxItemViewHolder(binding, viewEventListener)
        }
    }

    fun bind(inboxViewItem: InboxListItem.InboxMentionedInRecipeStoryItem) {
        val inboxItem = inboxViewItem.inboxItem
        bind(inboxItem)
        bindRecipeItem(inboxItem)
        bindThumbnails(binding.thumbnailsView, inboxItem)
        bindCreatedAt(binding.subtitleText, inboxItem)
        bindMultiLinkTitle(binding.titleText, inboxItem)
    }

    private fun bindRecipeItem(inboxItem: InboxItem) {
        bindTitle(inboxItem)
        // The story is null when the item has no recipe, and a null story hides the body view.
        val htmlMsg = inboxItem.recipe?.story
        bindMessage(htmlMsg)
    }

    private fun bindMessage(htmlMsg: CharSequence?) {
        val context: Context = binding.root.context
        // The body color is set on every bind, so it does not depend on what an earlier item left
        // in the recycled view.
        binding.bodyText.setTextColor(
            context.getColorCompat(
                InboxRes.HIGHLIGHT_COLOR
            )
        )
        binding.bodyText.visibility =
            if (htmlMsg == null || htmlMsg.isBlank()) View.GONE else View.VISIBLE
        binding.bodyText.text = htmlMsg?.toString()?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        }
    }

    private fun bindTitle(inboxItem: InboxItem) {
        val title = inboxItem.recipe?.title
        // The title joins the sender text with the recipe title, highlighted inside
        // RECIPE_TITLE_TEMPLATE; a null recipe title becomes the NO_TITLE text.
        binding.titleText.text = NotificationText.Builder(buildContentText(inboxItem))
            .setAction(buildTitle(InboxStrings.RECIPE_TITLE_TEMPLATE, title))
            .build()
            .buildText()
    }
}
