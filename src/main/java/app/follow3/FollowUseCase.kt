/*
 * Follows or unfollows a user, then records the change. The repository call is chosen by
 * isMyFollowee. An analytics log with the matching event is written next. Last, a UserActionFollow
 * carrying the returned relationship is emitted to loginEvents. Both the log and the emit run only
 * after the repository call returns, so a repository exception skips them.
 */
package app.follow3

import analytics.Analytics
import app.actions.UserActionFollow
import app.events.EventPipelines
import app.follow2.FollowRepository
import com.torvera.android.analyticscontract.puree.logs.UserFollowLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Follow
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.UserId

class FollowUseCase(
    private val followRepository: FollowRepository,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics
) {

    suspend operator fun invoke(userId: UserId, isMyFollowee: Boolean, loggingContext: LoggingContext): Follow {
        // isMyFollowee true means the user is already followed, so this call unfollows; false
        // follows.
        val follow = if (!isMyFollowee) {
            followRepository.followUser(userId)
        } else {
            followRepository.unfollowUser(userId)
        }

        val logEvent = if (isMyFollowee) UserFollowLog.Event.UNFOLLOW else UserFollowLog.Event.FOLLOW

        analytics.log(
            buildLog(
                loggingContext = loggingContext,
                logEvent = logEvent,
                userId = userId
            )
        )

        eventPipelines.loginEvents.emit(
            UserActionFollow(
                userId = userId,
                relationship = follow.relationship
            )
        )

        return follow
    }

    private fun buildLog(
        loggingContext: LoggingContext,
        logEvent: UserFollowLog.Event,
        userId: UserId
    ): UserFollowLog = with(loggingContext) {
        // Legacy via and findMethod values map to Via and FindMethod by enum name, and become null
        // when absent or unmatched. eventRef is used only if it is a UserFollowLogEventRef;
        // otherwise userFollowLogEventRef is used, then UNKNOWN.
        UserFollowLog(
            logEvent,
            userId.asString(),
            recipeId,
            lorvibexId?.valueString,
            position,
            null,
            null,
            via?.let { legacy -> Via.entries.firstOrNull { it.name == legacy.name } },
            (eventRef as? UserFollowLogEventRef) ?: userFollowLogEventRef ?: UserFollowLogEventRef.UNKNOWN,
            null,
            null,
            findMethod?.let { legacy -> FindMethod.entries.firstOrNull { it.name == legacy.name } },
            null
        )
    }
}
