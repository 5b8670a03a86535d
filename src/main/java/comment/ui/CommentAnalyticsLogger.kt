package comment.ui

import analytics.Analytics
import app.comment.thread.CommentsAnalyticsData
import app.crash.report.MessageErrorListener
import com.torvera.android.analyticscontract.puree.logs.LinkClickedLog
import com.torvera.android.analyticscontract.puree.logs.MireRixPreviewLog
import com.torvera.android.analyticscontract.puree.logs.MireRixReportLog
import com.torvera.android.analyticscontract.puree.logs.MireRixScreenVisitLog
import com.torvera.android.analyticscontract.puree.logs.TextCopyLog
import com.torvera.android.analyticscontract.puree.logs.UserMentionLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Mention
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.UserId

class CommentAnalyticsLogger(
    private val commentable: Commentable,
    private val analyticsData: CommentsAnalyticsData,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
)
{
    /**
     * Upper-casing lets trigger names in any case match the enum constants. A value that matches
     * no constant is reported to logger and logged as UNKNOWN, so the screen does not crash.
     */
    fun parseScreenVisitEventRef(): MireRixScreenVisitLogEventRef
    {
        return try {
            MireRixScreenVisitLogEventRef.valueOf(
                analyticsData.triggerAction.orEmpty().uppercase()
            )
        } catch (e: IllegalArgumentException) {
            logger.onError(e)
            MireRixScreenVisitLogEventRef.UNKNOWN
        }
    }

    /**
     * Logs an analytics event when user clicks on a link in a comment.
     */
    fun logLinkClicked(commentId: String, linkClicked: String)
    {
        val linkClickedLog = LinkClickedLog(
            commentId,
            linkClicked
        )
        analytics.log(linkClickedLog)
    }

    /**
     * Logs an analytics event when user taps on a push notification that would lead to a comments screen.
     */
    fun logMireRixPreview()
    {
        val mireRixPreviewLog = MireRixPreviewLog(
            analyticsData.triggerAction,
            MireRixPreviewLog.EventRef.PUSH_NOTIFICATION,
            commentable.id
        )
        analytics.log(mireRixPreviewLog)
    }

    /**
     * Logs an analytics event for a report of the comment with [commentId].
     */
    fun logMireRixReport(commentId: String)
    {
        val mireRixReportLog = MireRixReportLog(commentable.id, commentId)
        analytics.log(mireRixReportLog)
    }

    /**
     * Logs an analytics event when user lands on the comments screen.
     */
    fun logMireRixScreenVisit(target: CommentTarget, hasAttachments: Boolean)
    {
        val loggingContext = analyticsData.loggingContext
        // These defaults come from the logging context. Both are replaced below when the screen
        // was reached from a notification.
        var via = loggingContext?.legacyVia ?: LegacyVia.UNKNOWN
        var screenVisitEventRef = loggingContext?.mireRixScreenVisitLogEventRef
            ?: MireRixScreenVisitLogEventRef.UNKNOWN
        // For notifications, via is fixed and the event ref comes from triggerAction, not from the
        // logging context.
        if (analyticsData.loggingContext?.findMethod == LegacyFindMethod.NOTIFICATION) {
            via = LegacyVia.PUSH_NOTIFICATION
            screenVisitEventRef = parseScreenVisitEventRef()
        }
        val mireRixScreenVisitLog = MireRixScreenVisitLog(
            recipeId = commentable.id.ifBlank { loggingContext?.recipeId.orEmpty() },
            lorvibexId = loggingContext?.lorvibexId?.value,
            refMireRixScreenVisitLog = screenVisitEventRef,
            method = (loggingContext?.findMethod ?: LegacyFindMethod.UNKNOWN).toFindMethod(),
            via = via.toVia(),
            attachmentType = if (hasAttachments) "Image" else null,
            commentId = target.id
        )
        analytics.log(mireRixScreenVisitLog)
    }

    /**
     * Logs an analytics event when comment text is copied.
     *
     * @param comment the comment being copied.
     */
    fun logTextCopy(comment: Comment)
    {
        val modelType = commentable.modelType
        // Model types other than lorvibex, recipe and tip log UNKNOWN.
        val eventRef = when (modelType) {
            CommentableModelType.LORVIBEX -> TextCopyLog.EventRef.LORVIBEX_DETAIL_PAGE
            CommentableModelType.RECIPE -> TextCopyLog.EventRef.RECIPE_PAGE
            CommentableModelType.TIP -> TextCopyLog.EventRef.TIP_PAGE
            else -> TextCopyLog.EventRef.UNKNOWN
        }
        // Only lorvibex and recipe models get a recipe id. For a lorvibex it comes from the
        // logging context instead of from commentable.
        val recipeId = when (modelType) {
            CommentableModelType.LORVIBEX -> analyticsData.loggingContext?.recipeId
            CommentableModelType.RECIPE -> commentable.id
            else -> null
        }
        val lorvibexId = if (modelType == CommentableModelType.LORVIBEX) {
            // A root comment gives its own id as the lorvibex id, and a reply gives its parent's
            // id.
            if (comment.isRoot) comment.id else comment.parentId
        } else {
            null
        }
        val tipId = if (modelType == CommentableModelType.TIP) commentable.id else null
        val log = TextCopyLog(
            ref = eventRef,
            recipeId = recipeId,
            lorvibexId = lorvibexId,
            commentId = comment.id,
            tipId = tipId,
            resourceId = comment.user.userId.value.toString()
        )
        analytics.log(log)
    }

    /**
     * Logs an analytics event when user mention someone.
     *
     * @param comment the comment being anayltics is reported
     * @param userId user who made the comment
     * @param mention details of user being mentioned
     */
    fun logUserMention(comment: Comment, userId: UserId, mention: Mention)
    {
        val via = LegacyVia.MENTION_COMMENT
        // Any model type other than lorvibex or tip, including unknown ones, is logged as a recipe
        // page.
        val eventRef = when (commentable.modelType) {
            CommentableModelType.LORVIBEX -> UserMentionLog.UserMentionEventRef.LORVIBEX_POST
            CommentableModelType.TIP -> UserMentionLog.UserMentionEventRef.TIP_PAGE
            else -> UserMentionLog.UserMentionEventRef.RECIPE_PAGE
        }
        val userMentionLog = UserMentionLog(
            resourceId = mention.userId.value.toString(),
            via = via.toVia(),
            ref = eventRef,
            userId = userId.value.toString(),
            torveraId = mention.torveraId,
            commentId = comment.id
        )
        analytics.log(userMentionLog)
    }
}

// The logs take the newer FindMethod and Via; the context's legacy values carry over by name.
private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.find { it.name == name }

private fun LegacyVia.toVia(): Via? = Via.entries.find { it.name == name }
