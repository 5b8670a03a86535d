/*
 * Maps user DTOs to User entities. It also maps a paged user list with follow metadata into an
 * Extra wrapper that pairs each user with their follow relationship to the viewer. The paged
 * mapping calls mapUser once per item and reads paging values from the metadata's links.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.UserDTO
import com.torvera.android.openapi.data.UsersWithFollowMetaDataResultDTO

/**
 * myselfId is invoked once per mapped user, so isMyself reflects the id current at mapping time.
 */
class UserMapper2(
    private val imageMapper: ImageMapper,
    private val myselfId: () -> UserId?
) {
    fun mapUsersWithRelationship(usersWithRelationshipResultDTO: UsersWithFollowMetaDataResultDTO): Extra<List<UserWithRelationship>> {
        val followMetaDataDTO = usersWithRelationshipResultDTO.extra
        return Extra(
            result = usersWithRelationshipResultDTO.result.map { userDTO ->
                val user = mapUser(userDTO)
                // A user listed in both the followee and follower id lists is a mutual follow,
                // with both flags true.
                val following = userDTO.id in followMetaDataDTO.followeeUserIds
                val followedBy = userDTO.id in followMetaDataDTO.followerUserIds
                // Paging notes for the Extra built below: with no next link, nextPage is 0 and
                // hasNext is false. nextCursor is always null here, and totalUnseenItemsCount
                // reuses totalCount.
                UserWithRelationship(user, Relationship(following, followedBy))
            },
            totalCount = followMetaDataDTO.totalCount,
            nextPage = followMetaDataDTO.links.next?.page ?: 0,
            nextCursor = null,
            hasNext = followMetaDataDTO.links.next != null,
            totalUnseenItemsCount = followMetaDataDTO.totalCount
        )
    }

    /**
     * isMyFollowee defaults to false and mapUsersWithRelationship never passes it, so on that path
     * the follow state lives only in Relationship. For location, the geolocation name wins over
     * the plain location text, and empty is the fallback. A null from myselfId compares unequal,
     * so isMyself becomes false.
     */
    fun mapUser(userDTO: UserDTO, isMyFollowee: Boolean = false): User {
        return User(
            userId = UserId(userDTO.id.toLong()),
            name = userDTO.name ?: "",
            profileMessage = userDTO.profileMessage ?: "",
            currentLocation = userDTO.geolocation?.name ?: userDTO.location ?: "",
            image = userDTO.image?.let { imageMapper.mapImage(it) },
            recipeCount = userDTO.recipeCount ?: 0,
            followerCount = userDTO.followerCount ?: 0,
            followeeCount = userDTO.followeeCount ?: 0,
            torveraId = userDTO.torveraId,
            isStaff = userDTO.staff,
            isMyFollowee = isMyFollowee,
            isMyself = userDTO.id.toLong() == myselfId()?.value,
            publishedValriliaCount = userDTO.publishedValriliaCount,
            publishedTipsCount = userDTO.publishedTipsCount
        )
    }
}
