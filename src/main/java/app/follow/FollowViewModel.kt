/*
 * Drives the follow button for one user by keeping a local Relationship and publishing it as a
 * ShowRelationship effect through a replaying shared flow. Three sources update it: the view's
 * load event, an optional server fetch, and follow actions for this user arriving on the login
 * event pipeline. A click flips isFollowedByMe at once and runs the follow use case in
 * delegateScope; on failure it emits an error and restores the old relationship. After clear(),
 * the scope is cancelled and clicks do nothing.
 */
package app.follow

import app.actions.UserActionFollow
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.follow2.FollowRepository
import app.follow3.FollowUseCase
import app.ui.extensions.toUserText
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FollowViewModel(
    private val userId: UserId,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val followRepository: FollowRepository,
    private val userFollowUseCase: FollowUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : FollowViewEventHandler {

    /**
     * Holds the running follow request so that the next click cancels it before launching another.
     */
    private var currentJob: Job? = null
    private var isFollowInProgress = false
    private var isCleared = false

    // Keeps each value for its collectors, so an error is not replaced by the relationship that follows it.
    private val state = MutableSharedFlow<FollowEffect?>(replay = 1, extraBufferCapacity = 64)
    /**
     * With replay = 1, a new collector first receives the most recent effect.
     */
    val viewState: Flow<FollowEffect?>
        get() = state.asSharedFlow()

    private val effectChannel = Channel<FollowViewEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    private var loggingContext = LoggingContext()
    private var relationship = Relationship.empty()
    private var isFirstEvent = true

    /**
     * Keeps the relationship in step with follow actions for this userId, whatever their origin,
     * until clear() cancels the scope.
     */
    init {
        delegateScope.launch {
            eventPipelines.loginEvents
                .filterIsInstance<UserActionFollow>()
                .filter { userId == it.userId }
                .collect { action ->
                    relationship = action.relationship
                    publishState(relationship = relationship)
                }
        }
    }

    override fun handleViewEvent(viewEvent: FollowViewEvent) {
        when (viewEvent) {
            is FollowViewEvent.ViewLoaded -> handleInitialLoad(viewEvent)
            FollowViewEvent.FollowButtonClicked -> handleFollowUnfollowButton()
        }
    }

    private fun fetchFollowStatusFromServer() {
        delegateScope.launch {
            // A failed fetch is only logged, and the state already shown stays as it is.
            suspendRunCatching {
                followRepository.getRelationship(userId.value)
            }.onSuccess {
                relationship = it
                publishState(relationship = relationship)
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    private fun handleFollowUnfollowButton() {
        // Allows one request at a time and ignores clicks after clear().
        if (!isCleared && !isFollowInProgress) {
            isFollowInProgress = true
            currentJob?.cancel()

            val oldRelationship = this.relationship
            // For example, if the relationship was followed (true), the UI shows false right away,
            // before the server answers.
            val newFollowingStatus = !oldRelationship.isFollowedByMe

            relationship = oldRelationship.copy(isFollowedByMe = newFollowingStatus)
            publishState(relationship = relationship)

            currentJob = delegateScope.launch {
                suspendRunCatching {
                    // The use case receives the status from before the click, so true here means
                    // this click unfollows.
                    userFollowUseCase(userId, oldRelationship.isFollowedByMe, loggingContext)
                }.onSuccess {
                    // A failed cache refresh is only logged and does not undo a follow that
                    // succeeded.
                    suspendRunCatching {
                        currentUserRepository.refreshCache()
                    }.onFailure {
                        logger.onError(it)
                    }
                }.onFailure {
                    // The error is emitted before the rollback, so collectors see ShowError and
                    // then the restored relationship, while a late collector replays only the
                    // restored one.
                    state.tryEmit(FollowEffect.ShowError(it.toUserText()))
                    logger.onError(it)
                    relationship = oldRelationship
                    publishState(relationship = relationship)
                }
                // Reset after either outcome, so the next click is accepted.
                isFollowInProgress = false
            }
        }
    }

    private fun handleInitialLoad(viewEvent: FollowViewEvent.ViewLoaded) {
        loggingContext = viewEvent.loggingContext
        // Only the first ViewLoaded can seed the relationship, whereas loggingContext is replaced
        // on every load.
        if (isFirstEvent) {
            isFirstEvent = false
            viewEvent.relationship?.also {
                relationship = it
            }
        }

        publishState(relationship)

        // A successful fetch overwrites whatever the load event seeded.
        if (viewEvent.shouldFetch) {
            fetchFollowStatusFromServer()
        }
    }

    private fun publishState(relationship: Relationship) {
        state.tryEmit(FollowEffect.ShowRelationship(relationship = relationship))
    }

    fun clear() {
        loggingContext = LoggingContext()
        isCleared = true
        // Stops the init collector and any request in flight, and a cancelled scope starts no new
        // coroutines.
        delegateScope.cancel()
    }
}
