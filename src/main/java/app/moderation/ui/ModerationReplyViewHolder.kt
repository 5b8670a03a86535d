package app.moderation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime2.DateTimeFormatUtils
import app.linkify2.LinkSpanApplier
import app.linkify2.processText
import app.navigation.actions.NavigationActions
import bb.d0_2
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import imageloading.withUserImage
import moderationbindings.ModerationReplyBinding
import sb.f_2
import sb.k_2
import x8.s2_2

class ModerationReplyViewHolder private constructor(
    private val binding: ModerationReplyBinding,
    private val linkHandler: LinkSpanApplier
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(reply: ModerationMessage) = with(binding) {
        // The sender may be null. Then the name is blank and tapping the avatar does nothing.
        val sender = reply.user

        val imageLoader = d0_2.a(userImageView.context)
        val requestBuilder = k_2.u(f_2.a_2(userImageView.context).c(sender?.image), userImageView)
        k_2.c(requestBuilder, false)
        requestBuilder.withUserImage()
        imageLoader.d(requestBuilder.a())
        userNameText.text = sender?.name ?: ""
        bodyText.text = reply.body
        // This must come after setting the body, because it works on the text already in bodyText.
        linkHandler.processText(bodyText)
        timeText.text = DateTimeFormatUtils.formatRelativeTime(reply.createdAt, itemView.context)

        userImageView.setOnClickListener {
            if (sender != null) {
                // The profile always opens with CHAT as its find method, whatever screen shows the
                // reply.
                val composeBundle = UserProfileComposeBundle(
                    userId = sender.userId,
                    loggingContext = LoggingContext(findMethod = LegacyFindMethod.CHAT)
                )
                s2_2.a(root).R(
                    NavigationActions.actionUserProfile(composeBundle)
                )
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            linkHandler: LinkSpanApplier
        ): ModerationReplyViewHolder {
            // The view is inflated without attaching it to the parent, because RecyclerView
            // attaches item views itself.
            val binding = ModerationReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModerationReplyViewHolder(binding, linkHandler)
        }
    }
}
