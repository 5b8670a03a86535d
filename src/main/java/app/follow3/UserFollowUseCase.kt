package app.follow3

import analytics.Analytics
import app.actions.UserActionFollow
import app.events.EventPipelines
import app.follow2.FollowRepository
import com.torvera.android.analyticscontract.puree.logs.UserFollowLog
import com.torvera.android.entity.Follow
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.ids.UserId

class UserFollowUseCase(
    private val followRepository: FollowRepository,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics
) {

    /**
     * isMyFollowee selects the action: true unfollows, false follows.
     */
    suspend operator fun invoke(userId: UserId, isMyFollowee: Boolean, loggingContext: LoggingContext): Follow {
        val follow = if (!isMyFollowee) {
            followRepository.followUser(userId)
        } else {
            followRepository.unfollowUser(userId)
        }

        // The log event always mirrors the repository call made above.
        val logEvent = if (isMyFollowee) UserFollowLog.Event.UNFOLLOW else UserFollowLog.Event.FOLLOW

        // Logging and the pipeline event run only after the repository call returns. If it throws,
        // neither happens.
        analytics.log(
            buildLog(
                loggingContext = loggingContext,
                logEvent = logEvent,
                userId = userId
            )
        )

        eventPipelines.loginEvents.b(
            UserActionFollow(
                userId = userId,
                fromUserId = follow.relationship
            )
        )

        return follow
    }

    private fun buildLog(
        loggingContext: LoggingContext,
        logEvent: UserFollowLog.Event,
        userId: UserId
    ): UserFollowLog = with(loggingContext) {
        // A missing eventRef is logged as UNKNOWN rather than left null.
        UserFollowLog(
            method = findMethod,
            event = logEvent,
            receiverId = userId.asString(),
            referer = referer,
            referringLorvibexId = lorvibexId?.valueString(),
            position = position,
            query = query,
            via = via,
            eventRef = eventRef ?: UserFollowLogEventRef.UNKNOWN,
            catalogOrder = catalogOrder,
            regimenDetailId = regimenDetailId
        )
    }
}
