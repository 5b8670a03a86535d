/*
 * Turns one UserDetails from the API into the header state for one of three cases; the caller
 * chooses which case applies. All three replace a missing name with an empty string. Only the
 * other-user state derives extra fields: a mutual-followings line and the follow button's state.
 */
package userstate

import com.torvera.android.entity.Text
import com.torvera.android.entity.UserDetails
import follow.FollowState
import userprofile.R
import userprofile.components.UserState

/**
 * The profile header's state for the user the API returned: blocked, one's own, or another cook's.
 */
object UserStateMapper {

    fun toBlockedState(userDetails: UserDetails): UserState.BlockedUser = with(userDetails) {
        UserState.BlockedUser(
            userId = userId,
            name = name.orEmpty(),
            torveraId = torveraId,
            image = image,
            affiliationName = affiliationName,
        )
    }

    /**
     * Unlike the other-user state, this one carries no follow button or mutual-followings data.
     */
    fun toMyselfState(userDetails: UserDetails): UserState.CurrentUser = with(userDetails) {
        UserState.CurrentUser(
            userId = userId,
            name = name.orEmpty(),
            torveraId = torveraId,
            affiliationName = affiliationName,
            currentLocation = currentLocation,
            image = image,
            isPremium = premium,
            profileMessage = profileMessage,
            followingCount = followeeCount,
            followerCount = followerCount,
        )
    }

    fun toOtherUserState(userDetails: UserDetails): UserState.OtherUser = with(userDetails) {
        UserState.OtherUser(
            userId = userId,
            name = name.orEmpty(),
            torveraId = torveraId,
            currentLocation = currentLocation,
            image = image,
            affiliationName = affiliationName,
            isPremium = premium,
            profileMessage = profileMessage,
            followingCount = followeeCount,
            followerCount = followerCount,
            mutualFollowings = relevantMutualFollowings.firstOrNull()?.let { follower ->
                // The count includes the follower shown; the others are counted in the plural.
                val text = if (mutualFollowingsCount > 1) {
                    // With mutualFollowingsCount 4, the plural form is chosen for 3 and also shows
                    // 3 after the first follower's name. With a count of 1 or less, the singular
                    // string names only that follower. With no relevant followings there is no
                    // line at all.
                    Text.plural(R.plurals.mutual_followings, mutualFollowingsCount - 1, follower.name, mutualFollowingsCount - 1)
                } else {
                    Text.resource(R.string.mutual_following, follower.name)
                }
                UserState.OtherUser.MutualFollowings(image = follower.image, text = text)
            },
            followButtonState = when {
                // Order matters: following the user wins over being followed, so a mutual follow
                // shows FOLLOWING. FOLLOW_BACK appears only when just the other user follows.
                followedByCurrentUser -> FollowState.FOLLOWING
                userFollowsMe -> FollowState.FOLLOW_BACK
                else -> FollowState.FOLLOW
            },
        )
    }
}
