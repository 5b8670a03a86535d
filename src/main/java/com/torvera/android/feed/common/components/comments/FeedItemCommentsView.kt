/*
 * Shows the comments strip under a feed item, laid out vertically. Clicks on the three child rows
 * go to replaceable lambda properties. updateCommentsVisibility decides which rows appear and
 * fills in the latest comment. mentionHandler must be assigned before that call gets a non-null
 * comment, because rendering the comment uses it and an unset lateinit throws.
 */
package com.torvera.android.feed.common.components.comments

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import app.linkify2.MentionLinkifier
import app.ui.extensions.getTextTemplate
import app.ui.extensions.layoutInflater
import app.ui.extensions.setVisibleOrGone
import bindings.FeedItemCommentsBinding
import com.torvera.android.entity.Comment
import resources.StringResources

class FeedItemCommentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = FeedItemCommentsBinding.inflate(layoutInflater, this)

    lateinit var mentionHandler: MentionLinkifier

    var addCommentAction: () -> Unit = {}
    var viewAllCommentsAction: () -> Unit = {}
    var latestCommentClickAction: () -> Unit = {}

    init {
        orientation = VERTICAL

        // Each listener reads its action property when the click happens, so an action assigned
        // after init still takes effect; until then the no-op defaults run.
        binding.commentsAddCommentView.setOnClickListener { addCommentAction() }
        binding.commentsViewAllCommentsView.setOnClickListener { viewAllCommentsAction() }
        binding.commentsLatestCommentTextView.setOnClickListener { latestCommentClickAction() }
    }

    fun updateCommentsVisibility(
        isJpRegion: Boolean,
        latestComment: Comment?,
        commentsCount: Int? = null
    ) {
        with(binding) {
            // In the JP region this row is always hidden. Elsewhere a null count shows it, a count
            // of 0 hides it and a count of 3 shows it.
            commentsViewAllCommentsView.isVisible =
                !isJpRegion && if (commentsCount != null) commentsCount >= 1 else true
            commentsLatestCommentTextView.bindLatestComment(latestComment)
            commentsAddCommentView.isVisible = !isJpRegion
        }
    }

    private fun TextView.bindLatestComment(latestComment: Comment?) {
        setVisibleOrGone(latestComment, ::renderLatestCommentText)
    }

    private fun renderLatestCommentText(textView: TextView, comment: Comment) {
        textView.text = comment.body.rawBody
        // Mentions are linkified on the raw body before templating, so the mention spans are
        // carried into the combined text built below.
        mentionHandler.linkifyMentions(textView, null, comment.mentions)

        val templateText = StringResources.latestCommentTemplate
        val commenterName = buildSpannedString {
            bold {
                append(comment.user.name)
            }
        }
        // The second argument is the linkified body read back from the view, not comment.body, so
        // the mention links survive.
        textView.text = textView.context.getTextTemplate(
            templateText,
            commenterName,
            textView.text
        )
    }

}
