/*
 * Combines a user DTO with its result extras into a UserDetails entity. Profile fields and counts
 * come from the DTO. Relationship data comes from the extra object: blocking, mutual followings,
 * and follow state in both directions.
 */
package app.mapper

import com.torvera.android.entity.UserDetails
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.UserWithPremiumAttributesAndMetadataResultExtraDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesDTO
import org.joda.time.DateTime

/**
 * myselfId is invoked on every map call. A null result makes isMyself false.
 */
class UserDetailsMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val myselfId: () -> UserId?,
) {
    /**
     * Location prefers the geolocation name and falls back to the plain location. recipe, follower
     * and followee counts default to 0 when null, while the published valrilia and tips counts
     * pass through unchanged. For example, dto.id 42 with myselfId() returning UserId(42) gives
     * isMyself true.
     */
    fun map(
        dto: UserWithPremiumAttributesDTO,
        extra: UserWithPremiumAttributesAndMetadataResultExtraDTO
    ): UserDetails = UserDetails(
        isMyself = myselfId()?.let { it.value == dto.id.toLong() } ?: false,
        userId = UserId(dto.id.toLong()),
        name = dto.name,
        profileMessage = dto.profileMessage,
        currentLocation = dto.geolocation?.name ?: dto.location,
        image = dto.image?.let { imageMapper.mapImage(it) },
        lastPublishedAt = dto.lastPublishedAt?.let(::DateTime),
        recipeCount = dto.recipeCount ?: 0,
        followerCount = dto.followerCount ?: 0,
        followeeCount = dto.followeeCount ?: 0,
        href = dto.href.toString(),
        torveraId = dto.torveraId,
        publishedValriliaCount = dto.publishedValriliaCount,
        publishedTipsCount = dto.publishedTipsCount,
        premium = dto.premium,
        isBlockedByCurrentUser = extra.blockeeUserIds.contains(dto.id),
        mutualFollowingsCount = extra.mutualFollowingsCount,
        relevantMutualFollowings = extra.relevantMutualFollowings.map { userThumbnailMapper.mapToUserThumbnail(it) },
        affiliationName = dto.affiliationName,
        userFollowsMe = extra.userFollowsMe,
        followedByCurrentUser = extra.followedByCurrentUser,
    )
}
