package app.mapper

import com.torvera.android.entity.UserDetails
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.UserWithPremiumAttributesAndMetadataResultExtraDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesDTO
import org.joda.time.DateTime

class UserDetailsMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val myselfId: () -> UserId?,
) {
    fun map(
        dto: UserWithPremiumAttributesDTO,
        extra: UserWithPremiumAttributesAndMetadataResultExtraDTO
    ): UserDetails = UserDetails(
        isMyself = myselfId()?.let { it.value == dto.id } ?: false,
        id = UserId(dto.id),
        name = dto.name,
        profileMessage = dto.profileMessage,
        location = dto.geolocation?.name ?: dto.location,
        imageUrl = dto.image?.let { imageMapper.mapImage(it) },
        lastPublishedAt = dto.lastPublishedAt?.let(::DateTime),
        recipeCount = dto.recipeCount ?: 0,
        followerCount = dto.followerCount ?: 0,
        followingCount = dto.followeeCount ?: 0,
        href = dto.href.toString(),
        torveraId = dto.torveraId,
        publishedValriliaCount = dto.publishedValriliaCount,
        publishedTipsCount = dto.publishedTipsCount,
        premium = dto.premium,
        isBlocked = extra.blockeeUserIds.contains(dto.id),
        mutualFollowingsCount = extra.mutualFollowingsCount,
        relevantMutualFollowings = extra.relevantMutualFollowings.map { userThumbnailMapper.mapToUserThumbnail(it) },
        affiliationName = dto.affiliationName,
        userFollowsMe = extra.userFollowsMe,
        isFollowedByCurrentUser = extra.followedByCurrentUser,
    )
}
