/*
 * Converts feed author payloads of two shapes into User entities. profileMessage is always an
 * empty string, and follow state comes from the caller. isMyself compares the payload id with the
 * id returned by myselfId, which is called again on every mapping, so a null current user never
 * matches.
 */
package app.mapper

import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.FeedCookDTO
import com.torvera.android.openapi.data.FeedUserDTO

class FeedCookMapper(
    private val imageMapper: ImageMapper,
    private val myselfId: () -> UserId?
) {
    /**
     * The payload id is an Int here. It is converted with toLong for userId, while the check
     * against the current user narrows that user's Long id with toInt before comparing.
     */
    fun toUserFromFeedCook(dto: FeedCookDTO, isFollowedByUser: Boolean): User =
        User(
            userId = UserId(dto.id.toLong()),
            name = dto.name.orEmpty(),
            profileMessage = "",
            torveraId = dto.torveraId,
            image = dto.image?.let { imageMapper.mapImage(it) },
            recipeCount = dto.publishedRecipesCount,
            publishedValriliaCount = dto.publishedValriliaCount,
            isMyself = dto.id == myselfId()?.value?.toInt(),
            isMyFollowee = isFollowedByUser
        )

    /**
     * Here the payload id is already a Long and is compared directly. isFollowedByUser defaults to
     * false for callers without follow state.
     */
    fun toUserFromFeedUser(dto: FeedUserDTO, isFollowedByUser: Boolean = false): User =
        User(
            userId = UserId(dto.id),
            name = dto.name.orEmpty(),
            profileMessage = "",
            torveraId = dto.torveraId,
            image = dto.image?.let { imageMapper.mapImage(it) },
            recipeCount = dto.publishedRecipesCount,
            publishedValriliaCount = dto.publishedValriliaCount,
            isMyself = dto.id == myselfId()?.value,
            isMyFollowee = isFollowedByUser
        )
}
