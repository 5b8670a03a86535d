package app.follow

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Relationship

/**
 * What a follow UI tells its FollowViewModel: the view loaded (with the relationship it already
 * knows, if any, and whether to ask the server), or the follow button was tapped.
 */
sealed class FollowViewEvent {
    data class ViewLoaded(
        val loggingContext: LoggingContext,
        val relationship: Relationship? = null,
        val shouldFetch: Boolean = true,
    ) : FollowViewEvent()

    data object FollowButtonClicked : FollowViewEvent()
}
