/*
 * Turns reaction UI events into side effects run on the delegate's own coroutine scope. Selection
 * changes do two things: they broadcast the new reaction list on the shared reaction event
 * pipeline, and they call the repository to add or remove the reaction remotely. Reacter preview
 * events become one-shot navigation commands, which are queued in a channel and exposed as
 * `state`. Analytics are logged only after the remote call succeeds, and failures go to the error
 * listener. `cancelScope` stops all work that is still pending.
 */
package app.ui.reactions

import app.actions.ReactionChanged
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.reactions.ReactionsRepository

class ReactionsViewModelDelegate(
    private val reactionsRepository: ReactionsRepository,
    private val analytics: ReactionLogger,
    private val logger: MessageErrorListener,
    private val eventPipelines: EventPipelines,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
) : ReactionEventListener {
    /**
     * The buffered channel lets `trySend` in `onEvent` return without suspending. When the buffer
     * is full, `trySend` fails and that navigation is dropped. With `receiveAsFlow`, each command
     * reaches only one collector, once.
     */
    private val eventChannel = Channel<ReactionNavigation>(Channel.BUFFERED)
    private val stateFlow = eventChannel.receiveAsFlow()

    val state: Flow<ReactionNavigation> get() = stateFlow

    override fun onEvent(reactionEvent: ReactionEvent) {
        val event = reactionEvent
        when (event) {
            is ReactionEvent.AddSelectedReactions -> {
                // The local broadcast is launched before the remote call, so observers see the
                // change without waiting for the repository. The two run as separate coroutines,
                // so neither waits for the other to finish.
                updateReactionsLocally(event.resourceType, event.reactions)
                updateReactionsRemote(event.emojiUnicode, event.resourceType, event.loggingContext, selected = true)
            }
            is ReactionEvent.RemoveSelectedReactions -> {
                updateReactionsLocally(event.resourceType, event.reactions)
                updateReactionsRemote(event.emojiUnicode, event.resourceType, event.loggingContext, selected = false)
            }
            is ReactionEvent.OnReactersPreviewClicked -> {
                analytics.logVisit(event.resourceType.targetId, event.loggingContext)
                eventChannel.trySend(ReactionNavigation.NavigateToReactersList(event.resourceType, event.loggingContext))
            }
            is ReactionEvent.OnShowReactersPreviewOnInit -> {
                eventChannel.trySend(ReactionNavigation.NavigateToReactersList(event.resourceType))
            }
        }
    }

    private fun updateReactionsRemote(
        emojiUnicode: String,
        resourceType: ReactionResourceType,
        loggingContext: LoggingContext,
        selected: Boolean,
    ) {
        delegateScope.launch {
            // Wraps the add or remove call in a `Result`, so a failure is handled below instead of
            // escaping the launched coroutine.
            val action = suspendRunCatching {
                if (selected) {
                    reactionsRepository.addReaction(emojiUnicode, resourceType)
                } else {
                    reactionsRepository.removeReaction(emojiUnicode, resourceType)
                }
            }

            // Success and failure are exclusive here: a successful call is logged to analytics,
            // and a failed call only reports its exception to `logger`.
            if (action.isSuccess) {
                if (selected) {
                    analytics.logReactionAdded(emojiUnicode, resourceType, loggingContext)
                } else {
                    analytics.logReactionRemoved(emojiUnicode, resourceType, loggingContext)
                }
            }

            action.exceptionOrNull()?.let(logger::onError)
        }
    }

    /**
     * Returns the launched `Job`, though `onEvent` ignores it.
     */
    private fun updateReactionsLocally(resourceType: ReactionResourceType, reactions: List<ReactionItem>): Job =
        delegateScope.launch {
            eventPipelines.reactionEvents.emit(ReactionChanged(resourceType, reactions))
        }

    /**
     * After this the scope is cancelled, so later events still reach `onEvent` but their launched
     * work does not run.
     */
    fun cancelScope() {
        delegateScope.cancel()
    }
}
