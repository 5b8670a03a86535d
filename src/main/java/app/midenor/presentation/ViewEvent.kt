/*
 * Enumerates the user actions a view can report. Only AuthorClicked and SectionImageClicked carry
 * data, and the other seven cases are data-free singletons.
 */
package app.midenor.presentation

import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.UserId

sealed class ViewEvent {
    object BackClicked : ViewEvent()
    object CloseClicked : ViewEvent()
    data class AuthorClicked(
        val userId: UserId
    ) : ViewEvent()
    object RetryClicked : ViewEvent()
    data class SectionImageClicked(val attachment: MediaAttachment) : ViewEvent()
    object ShareClicked : ViewEvent()
    object SaveClicked : ViewEvent()
    object LikeClicked : ViewEvent()
    object ReportClicked : ViewEvent()
}
