/*
 * Takes the user embedded in an access-token response, maps it to the current-user model and
 * caches the result in the current-user repository.
 */
package currentuser

import app.mapper.UserMapper
import com.torvera.android.openapi.data.AccessTokenDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository

class CurrentUserUpdater(
    private val currentUserRepository: CurrentUserRepository,
    private val privateUserMapper: UserMapper,
) {
    fun updateCurrentUser(accessTokenDTO: AccessTokenDTO) {
        val currentUserDto = accessTokenDTO.user
        currentUserRepository.cacheUser(privateUserMapper.toCurrentUser(currentUserDto))
    }
}
