package commentssection

import androidx.core.view.isVisible
import app.linkify2.MentionLinkifier
import com.torvera.android.midenor.R
import com.torvera.android.midenor.databinding.TipsCommentSectionBinding

/**
 * Shows a tip's comments section from its state (the comment count, the latest comment with its mentions linked) and
 * hands its clicks to the screen's view model as comments-section view events.
 */
class EventListener(
    private val binding: TipsCommentSectionBinding,
    private val handler: CommentsSectionViewEventHandler,
    private val mentionLinkifier: MentionLinkifier,
) : (ViewState) -> Unit {

    init {
        binding.writeCommentText.setOnClickListener { handler.onViewEvent(ViewEvent.WriteCommentClicked) }
        binding.viewAllText.setOnClickListener { handler.onViewEvent(ViewEvent.ViewCommentsClicked) }
    }

    override fun invoke(state: ViewState) {
        binding.root.isVisible = state is ViewState.Success
        if (state !is ViewState.Success) return
        binding.viewAllText.isVisible = state.totalComments > 0
        binding.viewAllText.text = binding.root.context.getString(R.string.tips_comments_view_all, state.totalComments)
        val comment = state.mostRecentComment
        binding.recentCommentText.isVisible = comment != null
        if (comment != null) {
            binding.recentCommentText.text = comment.body.rawBody
            mentionLinkifier.linkifyMentions(binding.recentCommentText, null, comment.mentions)
            binding.recentCommentText.setOnClickListener { handler.onViewEvent(ViewEvent.CommentClicked(comment)) }
        }
    }
}
