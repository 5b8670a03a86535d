/*
 * Reports whether a user is followed and returns an updated state.
 */
package app.feed

import com.torvera.android.entity.ids.UserId

interface UserFollowState {
    fun withFollowState(userId: UserId, isMyFollowee: Boolean): UserFollowState
    fun isFollowing(userId: UserId): Boolean
}
