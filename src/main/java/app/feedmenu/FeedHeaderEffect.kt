/*
 * One-shot UI actions that FeedHeaderViewModelDelegate sends through its effects channel in reply
 * to feed header events: opening a profile, the share sheet or a report dialog, or showing a
 * follow error.
 */
package app.feedmenu

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.report.ReportContentType

sealed class FeedHeaderEffect {
    data class OpenUserProfileScreen(val userId: UserId, val via: LegacyVia?) : FeedHeaderEffect()

    /**
     * message is the Int that FollowMessageMapper.errorMessage returns for the user's follow
     * state.
     */
    data class ShowAuthorFollowError(val message: Int) : FeedHeaderEffect()
    data class OpenSharesheet(val shareType: ShareSNSType, val loggingContext: LoggingContext) : FeedHeaderEffect()
    data class LaunchReportDialog(
        val contentId: String,
        val contentType: ReportContentType,
        val loggingContext: LoggingContext?
    ) : FeedHeaderEffect()

}
