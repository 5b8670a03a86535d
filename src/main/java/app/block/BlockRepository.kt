/*
 * Wraps the user-block endpoints. User ids are converted with toInt before each call, and each
 * page of blocked users is turned into an Extra-wrapped list of User by BlockedUsersMapper.
 */
package app.block

import app.mapper.BlockedUsersMapper
import app.openapi.UserBlockApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.BlockDTO

class BlockRepository(
    private val userApi: UserBlockApi,
    private val blockUserMapper: BlockedUsersMapper,
) {
    suspend fun blockUser(userId: UserId, reportUser: Boolean) {
        // The reportUser flag travels in the BlockDTO body, so this one call blocks the user and
        // can also report them.
        userApi.blockUser(userId.value.toInt(), BlockDTO(reportUser))
    }

    suspend fun getBlockedUsers(page: Int): Extra<List<User>> {
        val response = userApi.getBlockedUsers(page)
        return blockUserMapper.toBlockedUsers(response)
    }

    suspend fun unblockUser(userId: UserId) {
        userApi.unblockUser(userId.value.toInt())
    }
}
