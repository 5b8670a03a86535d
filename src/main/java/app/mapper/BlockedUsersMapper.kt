/*
 * Converts a blocked-users API result into a paginated user list, mapping each entry through the
 * thumbnail mapper and taking pagination details from the DTO's extra block.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.User
import com.torvera.android.openapi.data.MeBlockedUsersResultDTO

class BlockedUsersMapper(
    private val userThumbnailMapper: UserThumbnailMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {
    fun toBlockedUsers(dto: MeBlockedUsersResultDTO): Extra<List<User>> {
        val blockedUsers = dto.result.map {
            userThumbnailMapper.mapToUser(it)
        }

        return offsetPaginationExtraMapper.toOffsetPaginationExtra(blockedUsers, dto.extra)
    }
}
