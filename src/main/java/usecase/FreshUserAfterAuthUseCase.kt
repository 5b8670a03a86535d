/*
 * After authentication, turns on live feature-toggle updates and then asks the user repository for
 * a fresh user, which may be null.
 */
package usecase

import app.coroutines.suspendRunCatching
import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feature.toggle.FeatureToggleStore

class FreshUserAfterAuthUseCase(
    private val currentUserRepository: CurrentUserRepository,
    private val featureTogglesRepository: FeatureToggleStore,
) {
    suspend fun fetchFreshUser():CurrentUser? {
        // The outcome of this wrapped toggle call is discarded, so the user fetch below runs next
        // whatever it reports.
        suspendRunCatching {
            featureTogglesRepository.updateLiveUpdate(true)
        }
        return currentUserRepository.requireFreshUser()
    }
}
