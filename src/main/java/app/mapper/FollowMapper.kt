/*
 * Converts a follow API result into a Follow entity, passing both users to the injected user
 * mapper and the nested relationship to toRelationship.
 */
package app.mapper

import com.torvera.android.entity.Follow
import com.torvera.android.entity.Relationship
import com.torvera.android.openapi.data.FollowRelationshipDTO
import com.torvera.android.openapi.data.FollowResultDTO

class FollowMapper(private val userMapper: UserMapper2) {
    fun toFollow(dto: FollowResultDTO) = Follow(
        id = dto.result.id,
        follower = userMapper.mapUser(dto.result.follower),
        followee = userMapper.mapUser(dto.result.followee),
        relationship = toRelationship(dto.result.relationship)
    )

    /**
     * Renames the flags: followingOtherUser becomes isFollowedByMe and userFollowsMe becomes
     * isMyFollower.
     */
    fun toRelationship(dto: FollowRelationshipDTO) = Relationship(
        isFollowedByMe = dto.followingOtherUser,
        isMyFollower = dto.userFollowsMe
    )
}
