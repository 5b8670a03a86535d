/*
 * Binds one moderation message into a list row: the author's name, the body with links processed,
 * a relative timestamp and the avatar. Staff authors get a pill-styled label through a text
 * template. Tapping the avatar opens the author's profile. Rows are made only through create,
 * because the constructor is private.
 */
package app.moderation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.coil.withUserImage
import app.linkify2.LinkSpanApplier
import app.moderation.databinding.ModerationMessageBinding
import app.navigation.actions.NavigationActions
import app.ui.extensions.getTextTemplate
import coil3.load
import coil3.request.allowHardware
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import dates.TimeFormatter
import ui.common.PillSpan

class ModerationPrivateMessageViewHolder private constructor(
    private val binding: ModerationMessageBinding,
    private val linkHandler: LinkSpanApplier
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(reply: ModerationMessage) {
        with(binding) {
            val context = root.context
            // Staff members get a highlighted label next to their name
            val userNameTemplate = if (reply.user?.isStaff == true) {
                // The whole label text carries a single PillSpan built from the pill color and
                // padding resources.
                val moderationLabel = buildSpannedString {
                    val pillSpan = PillSpan(
                        ContextCompat.getColor(binding.root.context, R.color.pill_background),
                        ContextCompat.getColor(binding.root.context, R.color.pill_text),
                        binding.root.resources.getDimensionPixelSize(R.dimen.pill_padding)
                    )
                    inSpans(pillSpan) {
                        append(context.getString(R.string.moderation_staff_label))
                    }
                }
                // A missing name becomes an empty string here, so a staff entry still shows its
                // label.
                context.getTextTemplate(
                    R.string.moderation_staff_template,
                    reply.user?.name ?: "",
                    moderationLabel
                )
            } else {
                // For non-staff authors or a missing user, the plain name is shown, which is null
                // when there is no user.
                reply.user?.name
            }
            userName.text = userNameTemplate
            body.text = reply.body
            // This must run after body.text is set, because the link handler processes the
            // TextView's current text.
            linkHandler.processText(body)
            // A null createdAt sets the date text to null, so no stale date stays on a recycled
            // row.
            date.text = reply.createdAt?.let { TimeFormatter.formatRelativeTimeSpan(itemView.context, it, 0) }
            userImageView.load(reply.user?.image) {
                // Hardware bitmaps are turned off for this request, and withUserImage adds the
                // shared user-image options.
                allowHardware(false)
                withUserImage()
            }
            // Each bind replaces the listener with one that captures the current reply, so a
            // recycled row opens the profile of the message it now shows.
            binding.userImageView.setOnClickListener {
                val user = reply.user
                // If the message has no user, the tap does nothing.
                user?.let {
                    val userProfileComposeBundle = UserProfileComposeBundle(
                        userId = it.userId,
                        loggingContext = LoggingContext(
                            findMethod = LegacyFindMethod.CHAT
                        )
                    )
                    // The NavController is found from the row's root view, and CHAT is logged as
                    // the find method.
                    root.findNavController()
                        .navigate(NavigationActions.toUserProfileCompose(userProfileComposeBundle))
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, linkHandler: LinkSpanApplier): ModerationPrivateMessageViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = ModerationMessageBinding.inflate(layoutInflater, parent, false)
            return ModerationPrivateMessageViewHolder(binding, linkHandler)
        }
    }
}
