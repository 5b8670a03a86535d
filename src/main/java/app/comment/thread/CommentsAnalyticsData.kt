/*
 * Nullable trigger action and logging context passed along with comment events.
 */
package app.comment.thread

import com.torvera.android.entity.LoggingContext

data class CommentsAnalyticsData(
    val triggerAction: String?,
    val loggingContext: LoggingContext?
)
