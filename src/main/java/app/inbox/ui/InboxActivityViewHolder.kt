/*
 * Fills an inbox row for an "other" item: bind(InboxListItem.InboxOtherItem) first runs the base
 * bind for the background and row click, then binds thumbnails, then adds type-specific content,
 * then the timestamp, linked title and view button. Only NEW_FOLLOWER items get type-specific
 * content, which bindNewFollower writes through the private title, message and action-view
 * helpers. Those helpers write straight into the inflated binding, so each bind overwrites what
 * the previous item left in the recycled view.
 */
package app.inbox.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.inbox.AppStrings
import app.inbox.InboxDrawables
import app.inbox.InboxStrings
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.extensions.getQuantityStringFormatted
import app.ui.recipe2.InboxActivityBinding
import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem
import inbox.ui.NotificationText

class InboxActivityViewHolder private constructor(
    private val binding: InboxActivityBinding,
    viewEventListener: InboxEventHandler
) : InboxItemViewHolder(
    containerView = binding.root,
    viewEventListener = viewEventListener
) {
    private val context: Context = binding.root.context

    companion object {
        /**
         * Inflates with attachToParent false because RecyclerView adds the item view to the parent
         * itself; the constructor is private, so this is the only way to build the holder.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): InboxActivityViewHolder {
            val binding = InboxActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InboxActivityViewHolder(binding, viewEventListener)
        }
    }

    private fun buildRecipeCountText(recipeCount: Int): String {
        return context.getQuantityStringFormatted(
            AppStrings.RECIPE_COUNT,
            recipeCount,
            recipeCount
        )
    }

    private fun bindNewFollower(inboxItem: InboxItem) {
        val action = context.getString(InboxStrings.ACTION_LABEL)
        bindTitle(
            NotificationText.Builder(buildContentText(inboxItem))
                .setAction(action)
                .build()
        )
        // With several senders there is no single profile to describe, so the message is cleared
        // and the action view hidden; with one sender the action view shows the label and icon
        // chosen by buildFollowCountLabel.
        if (inboxItem.hasMultipleSenders) {
            bindMessage("")
            hideActionView()
        } else {
            val (contentAction, actionIconRes) = buildFollowCountLabel(inboxItem.sender)
            showActionView(contentAction)
            setActionIcon(actionIconRes)
            // bindMessage parses the text as HTML, where plain newlines collapse into spaces, so
            // line breaks in the profile message are turned into <br> tags to keep them.
            bindMessage(buildUserMessage(inboxItem.sender).replace("\n", "<br>"))
        }
    }

    /**
     * Priority order is recipes, then valrilia, then tips, then location. If none applies, the
     * recipe count is shown anyway, for example the quantity string for 0.
     */
    private fun buildFollowCountLabel(user: User): Pair<String, Int> {
        return if (user.recipeCount > 0) {
            buildRecipeCountText(user.recipeCount) to InboxDrawables.COUNT_ICON
        } else if (user.publishedValriliaCount > 0) {
            context.getQuantityStringFormatted(
                AppStrings.VALRILIA_COUNT,
                user.publishedValriliaCount,
                user.publishedValriliaCount
            ) to InboxDrawables.COUNT_ICON
        } else if (user.publishedTipsCount > 0) {
            context.getQuantityStringFormatted(
                AppStrings.TIPS_COUNT,
                user.publishedTipsCount,
                user.publishedTipsCount
            ) to InboxDrawables.COUNT_ICON
        } else if (user.currentLocation.isNotEmpty()) {
            user.currentLocation to InboxDrawables.LOCATION_ICON
        } else {
            buildRecipeCountText(user.recipeCount) to InboxDrawables.COUNT_ICON
        }
    }

    /**
     * Returns the profile message when it is not blank and an empty string otherwise; the builder
     * is still empty at the check, so no newline is added before the message.
     */
    private fun buildUserMessage(user: User): String {
        val builder = StringBuilder()
        if (user.profileMessage.isNotBlank()) {
            if (builder.isNotBlank()) {
                builder.append("\n")
            }
            builder.append(user.profileMessage)
        }
        return builder.toString()
    }

    private fun hideActionView() {
        binding.contentActionView.visibility = View.GONE
    }

    private fun showActionView(action: CharSequence) {
        binding.contentActionView.visibility = View.VISIBLE
        binding.contentActionView.text = action
    }

    private fun setActionIcon(drawable: Int) {
        binding.contentActionView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    private fun bindMessage(htmlMsg: CharSequence?) {
        // A null or blank message hides the view, but the text is still assigned (null for a null
        // message), so text from a previous bind is replaced.
        binding.contentMessageView.visibility =
            if (htmlMsg == null || htmlMsg.isBlank()) View.GONE else View.VISIBLE
        binding.contentMessageView.text = htmlMsg?.toString()?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        }
    }

    private fun bindTitle(title: NotificationText) {
        binding.contentTitleView.text = title.buildText()
    }

    fun bind(inboxViewItem: InboxListItem.InboxOtherItem) {
        val inboxItem = inboxViewItem.inboxItem
        bind(inboxItem)
        bindThumbnails(binding.thumbnailsView, inboxItem)
        // Types other than NEW_FOLLOWER leave the title, message and action views as they are.
        when (inboxItem.inboxItemType) {
            InboxItem.InboxItemType.NEW_FOLLOWER -> bindNewFollower(inboxItem)
            else -> {
                // do nothing
            }
        }
        bindCreatedAt(binding.createdAtLabel, inboxItem)
        // Runs after bindNewFollower has set the title text, so for new-follower items the link
        // processing works on that text.
        bindMultiLinkTitle(binding.contentTitleView, inboxItem)
        binding.viewButton.setOnClickListener { sendInboxItemClickEvent(inboxItem) }
        // The view button sends the same click event as the row, and it is hidden when the item
        // does not enable it.
        binding.viewButton.visibility =
            if (inboxItem.isEnableActionButton) View.VISIBLE else View.GONE
    }
}
