package comment2

import com.torvera.android.entity.report.ReportContentType

/**
 * Effect holding the comment id and ReportContentType needed for a report.
 */
data class LaunchReportDialog(val commentId: String, val contentType: ReportContentType) : CommentEffect()
