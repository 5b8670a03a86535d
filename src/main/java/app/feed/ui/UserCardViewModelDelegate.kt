/*
 * Turns user-card events into analytics calls and into navigation or error FeedEvents, which it
 * queues on a buffered channel that collectors read as eventFlow. Recipe, user and lorvibex clicks
 * emit an event at once, while hashtag clicks only log. Follow clicks run the follow use case in
 * delegateScope, and a failure is reported and turned into an error message. cancelScope ends that
 * scope, so later follow clicks start nothing.
 */
package app.feed.ui

import app.analytics2.FeedVisitLogger
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.follow.FollowMessageMapper
import app.follow3.FollowUseCase
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.toCommentTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UserCardViewModelDelegate(
    private val userFollowUseCase: FollowUseCase,
    private val feedAnalyticsHandler: FeedVisitLogger,
    private val logger: MessageErrorListener,
    private val findMethod: LegacyFindMethod,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : FeedEventListener {
    /**
     * Channel.BUFFERED gives a bounded buffer, and trySend does not suspend, so a full buffer
     * drops the event instead of blocking the caller.
     */
    private val events: Channel<FeedEvent> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, not to every collector.
     */
    val eventFlow = events.receiveAsFlow()

    override fun onEvent(event: UserCardEvent) {
        when (event) {
            is UserCardEvent.OnRecipeClicked -> {
                feedAnalyticsHandler.logRecipeVisit(
                    event.logContext,
                    event.recipeId.value,
                    ref = event.recipeVisitRef
                )
                events.trySend(FeedEvent.OpenRecipeDetail(event.recipeId, event.logContext.via))
            }
            is UserCardEvent.OnUserClicked -> {
                events.trySend(FeedEvent.OpenUserDetail(event.userId, event.via))
            }
            is UserCardEvent.OnFollowButtonClicked -> onFollowButtonClick(event.user, event.logContext)
            is UserCardEvent.OnLorvibexClicked -> {
                events.trySend(
                    FeedEvent.OpenAlmeRex(
                        event.lorvibex.recipe.id,
                        event.lorvibex.toCommentTarget(),
                        event.logContext
                    )
                )
            }

            is UserCardEvent.OnHashtagClicked -> feedAnalyticsHandler.logHashtagFeedItemVisit(event.hashtagText, findMethod)
        }
    }

    private fun onFollowButtonClick(
        user: User,
        logContext: LoggingContext
    ) {
        delegateScope.launch {
            // suspendRunCatching catches a thrown failure so it reaches onFailure instead of
            // cancelling the launch, and a success emits nothing.
            suspendRunCatching {
                userFollowUseCase(
                    userId = user.userId,
                    isMyFollowee = user.isMyFollowee,
                    loggingContext = logContext,
                )
            }.onFailure {
                logger.onError(it)
                // The message is chosen from isMyFollowee, the follow state at the moment of the
                // click.
                val errorMessage = FollowMessageMapper.errorMessage(user.isMyFollowee)
                events.trySend(FeedEvent.ShowError(errorMessage))
            }
        }
    }

    fun cancelScope() = delegateScope.cancel()
}
