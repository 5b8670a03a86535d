/*
 * Binds one reply in a moderation thread: sender avatar, name, linkified body and relative time.
 * The avatar is loaded asynchronously through the context's Coil image loader, and tapping it
 * navigates to the sender's profile. Instances come only from create, which inflates the row
 * layout.
 */
package app.moderation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import app.coil.withUserImage
import app.linkify2.LinkSpanApplier
import app.navigation.actions.NavigationActions
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import dates.TimeFormatter
import moderationbindings.ModerationReplyBinding

class ModerationReplyViewHolder private constructor(
    private val binding: ModerationReplyBinding,
    private val linkHandler: LinkSpanApplier
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(reply: ModerationMessage) = with(binding) {
        val sender = reply.user

        val imageLoader = userImageView.context.imageLoader
        val requestBuilder = ImageRequest.Builder(userImageView.context).data(sender?.image).target(userImageView)
        // Asks Coil for software rather than hardware bitmaps for this image.
        requestBuilder.allowHardware(false)
        requestBuilder.withUserImage()
        imageLoader.enqueue(requestBuilder.build())
        // A reply without a user shows an empty name, a null image request and an avatar whose tap
        // does nothing.
        userNameText.text = sender?.name ?: ""
        bodyText.text = reply.body
        linkHandler.processText(bodyText)
        // A null createdAt clears the time text instead of keeping the previous row's value.
        timeText.text = reply.createdAt?.let { TimeFormatter.formatRelativeTimeSpan(itemView.context, it, 0) }

        // Each bind replaces the listener, so a recycled row always navigates to its current
        // sender, tagged with the CHAT find method.
        userImageView.setOnClickListener {
            if (sender != null) {
                val composeBundle = UserProfileComposeBundle(
                    userId = sender.userId,
                    loggingContext = LoggingContext(findMethod = LegacyFindMethod.CHAT)
                )
                root.findNavController().navigate(
                    NavigationActions.toUserProfileCompose(composeBundle)
                )
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            linkHandler: LinkSpanApplier
        ): ModerationReplyViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ModerationReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModerationReplyViewHolder(binding, linkHandler)
        }
    }
}
