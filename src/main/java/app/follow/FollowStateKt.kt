/*
 * Maps a relationship to a follow button state; when both flags are set, FOLLOWING wins over
 * FOLLOW_BACK.
 */
package app.follow

import com.torvera.android.entity.Relationship

fun Relationship.toFollowButtonState(): FollowButtonState {
    return when {
        this.isFollowedByMe -> FollowButtonState.FOLLOWING
        this.isMyFollower -> FollowButtonState.FOLLOW_BACK
        else -> FollowButtonState.FOLLOW
    }
}
