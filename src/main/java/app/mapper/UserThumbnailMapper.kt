/*
 * Maps a user thumbnail payload into either a User or a UserThumbnail, using the same id, name and
 * image defaults for both. mapToUser calls the injected myselfId function each time, so isMyself
 * reflects whatever that function returns at that moment.
 */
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
     * isMyself is false whenever myselfId() returns null. A
     * missing name becomes empty and a missing image Image.empty().
     */
    fun mapToUser(dto: UserThumbnailDTO): User {
        // dto.id is widened to Long for UserId, while isMyself compares by narrowing the stored id
        // back to Int.
        val id = dto.id.toLong().let(::UserId)
        return User(
            userId = id,
            name = dto.name.orEmpty(),
            image = dto.image?.let(imageMapper::mapImage) ?: Image.empty(),
            torveraId = dto.torveraId,
            isMyself = myselfId()?.value?.toInt() == dto.id,
        )
    }

    /**
     * Unlike mapToUser, this sets no isMyself flag and carries the published recipe count.
     */
    fun mapToUserThumbnail(dto: UserThumbnailDTO): UserThumbnail =
        UserThumbnail(
            userId = UserId(dto.id.toLong()),
            torveraId = dto.torveraId,
            name = dto.name.orEmpty(),
            image = dto.image?.let(imageMapper::mapImage) ?: Image.empty(),
            publishedRecipeCount = dto.publishedRecipesCount,
        )
}
