package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.UserThumbnailDTO

class UserThumbnailMapper(
    private val imageMapper: ImageMapper,
    private val myselfId: () -> UserId?,
) {
    /**
     * isBlocked is always false here. isMyself is false whenever myselfId() returns null. A
     * missing name becomes empty and a missing image Image.empty().
     */
    fun mapToUser(dto: UserThumbnailDTO): User {
        val id = dto.id.toLong().let(::UserId)
        return User(
            id = id,
            username = dto.name.orEmpty(),
            profileImage = dto.image?.let(imageMapper::mapImage) ?: Image.empty(),
            torveraId = dto.torveraId,
            isBlocked = false,
            isMyself = myselfId()?.value?.toInt() == dto.id,
        )
    }

    /**
     * Unlike mapToUser, this keeps publishedRecipesCount and sets neither isMyself nor isBlocked.
     */
    fun mapToUserThumbnail(dto: UserThumbnailDTO): UserThumbnail =
        UserThumbnail(
            id = UserId(dto.id.toLong()),
            torveraId = dto.torveraId,
            username = dto.name.orEmpty(),
            profileImage = dto.image?.let(imageMapper::mapImage) ?: Image.empty(),
            publishedRecipesCount = dto.publishedRecipesCount,
        )
}
