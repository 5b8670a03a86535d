/*
 * Lists the navigation requests as a closed set. Close and Dismiss carry no data, while each
 * Launch case holds the arguments its destination needs. Because the class is sealed, a `when`
 * over it can be exhaustive.
 */
package app.midenor.presentation

import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.UserId

sealed class NavigationEvent {
    object Close : NavigationEvent()
    object Dismiss : NavigationEvent()

    data class LaunchUserProfile(
        val userId: UserId
    ) : NavigationEvent()

    data class LaunchCommentThreadScreen(
        val data: CommentThreadInitialData,
        val openKeyboard: Boolean
    ) : NavigationEvent()

    data class LaunchSharesheet(
        val cookingTipId: CookingTipId,
        val loggingContext: LoggingContext
    ) : NavigationEvent()

    /**
     * position is stored exactly as given, and nothing here checks it against the size of
     * allMediaAttachments.
     */
    data class LaunchMediaViewer(
        val allMediaAttachments: List<MediaAttachment>,
        val position: Int
    ) : NavigationEvent()

    data class LaunchReportDialog(
        val cookingTipId: CookingTipId
    ) : NavigationEvent()
}
