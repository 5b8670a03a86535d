package comment.ui

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LoggingContext
import app.comment.thread.CommentLevel

/**
 * equals, hashCode and toString come from these constructor properties, so instances with equal
 * fields compare equal.
 */
public data class PostNewCommentData(
  public val body: String,
  public val commentableId: String,
  public val replyLevel: CommentLevel,
  public val commentTargetBeingReplied: CommentTarget?,
  public val defaultCommentReplyTarget: CommentTarget?,
  public val commentableType: CommentableModelType,
  public val loggingContext: LoggingContext?,
)
