/*
 * Pools follow view models by user id, so repeated bindings of one user share one instance, and
 * clears them all when this view model is cleared.
 */
package app.follow

import androidx.lifecycle.ViewModel
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.follow2.FollowRepository
import app.follow3.FollowUseCase
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository

class FollowViewModelPool(
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val followRepository: FollowRepository,
    private val userFollowUseCase: FollowUseCase,
    private val currentUserRepository: CurrentUserRepository
) : ViewModel() {

    private val followViewModels = HashMap<UserId, FollowViewModel>()

    override fun onCleared() {
        // Each pooled model is cleared before the map is emptied, so none outlives the pool.
        followViewModels.values.forEach(FollowViewModel::clear)
        followViewModels.clear()
    }

    fun getOrCreateFollowViewModel(userId: UserId): FollowViewModel {
        // A repeat request for the same id returns the stored instance; only a miss builds one and
        // stores it.
        return followViewModels[userId] ?: FollowViewModel(
            userId,
            eventPipelines,
            logger,
            followRepository,
            userFollowUseCase,
            currentUserRepository
        ).also {
            followViewModels[userId] = it
        }
    }
}
