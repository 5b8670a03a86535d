/*
 * Provides one LoggingContext for feed screens: the find method is NETWORK_FEED and each event
 * reference is FEED, except login, which is GUEST_FEED.
 */
package app.analytics2

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.reactions.ReactionLogRef

object FeedLoggingContexts {
    /**
     * Built once, on first access to the object, and shared by every reader; fields not named
     * here, such as position and via, take LoggingContext's defaults.
     */
    val feedContext = LoggingContext(
        findMethod = LegacyFindMethod.NETWORK_FEED,
        userFollowLogEventRef = UserFollowLogEventRef.FEED,
        mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.FEED,
        recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.FEED,
        shareLogEventRef = ShareLogEventRef.FEED,
        profileVisitLogEventRef = ProfileVisitLogEventRef.FEED,
        reactionLogRef = ReactionLogRef.FEED,
        loginLogEventRef = LoginLogEventRef.GUEST_FEED,
    )
}
