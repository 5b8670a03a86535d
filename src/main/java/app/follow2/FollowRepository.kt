/*
 * Wraps the follow API so callers get mapped domain objects. Each method calls one endpoint and
 * passes the raw response to FollowMapper or UserMapper2, covering follow, unfollow, paged
 * followees and followers, and a single relationship. No state is kept between calls.
 */
package app.follow2

import app.openapi.FollowApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Follow
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import app.mapper.FollowMapper
import app.mapper.UserMapper2

class FollowRepository(
        private val followApi: FollowApi,
        private val userMapper: UserMapper2,
        private val followMapper: FollowMapper
) {
    suspend fun followUser(userId: UserId): Follow = followMapper.toFollow(followApi.followUser(userId.value.toInt()))

    suspend fun unfollowUser(userId: UserId): Follow = followMapper.toFollow(followApi.unfollowUser(userId.value.toInt()))

    /**
     * userId is a Long narrowed with toInt(), so values outside the Int range wrap to a different
     * number before the request is made.
     */
    suspend fun getFollowees(userId: Long, page: Int): Extra<List<UserWithRelationship>> {
        return userMapper.mapUsersWithRelationship(followApi.getUserFollowees(userId.toInt(), page))
    }

    suspend fun getFollowers(userId: Long, page: Int): Extra<List<UserWithRelationship>> {
        return userMapper.mapUsersWithRelationship(followApi.getUserFollowers(userId.toInt(), page))
    }

    suspend fun getRelationship(userId: Long): Relationship {
        val response = followApi.getFollowsRelationship(userId.toInt())
        return followMapper.toRelationship(response.result)
    }
}
