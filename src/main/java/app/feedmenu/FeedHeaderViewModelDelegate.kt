/*
 * Turns feed header events into UI effects: profile, share and report events become effects at
 * once, while follow clicks run the follow use case on delegateScope and yield an error effect
 * only on failure. Consumers read effects from the buffered channel, and cancel() ends the scope.
 */
package app.feedmenu

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.follow.FollowMessageMapper
import app.follow3.FollowUseCase
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.report.ReportContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Delegate responsible for managing follow and send effects for any given View element in a feed card.
 */
class FeedHeaderViewModelDelegate(
    private val userFollowUseCase: FollowUseCase,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : FeedHeaderEventListener {

    /**
     * Buffered, so trySend from non-suspending callers returns at once; each effect is received by
     * a single collector.
     */
    val effects = Channel<FeedHeaderEffect>(Channel.BUFFERED)

    private fun followOrUnFollowUser(user: User, loggingContext: LoggingContext) {
        // With the default SupervisorJob scope, one failed follow request does not cancel other
        // pending ones.
        delegateScope.launch {
            suspendRunCatching {
                userFollowUseCase(user.userId, user.isMyFollowee, loggingContext)
            }.onFailure {
                logger.onError(it)
                // The same isMyFollowee value that was passed to the use case selects the error
                // message.
                val messageRes =
                    FollowMessageMapper.errorMessage(user.isMyFollowee)
                effects.trySend(FeedHeaderEffect.ShowAuthorFollowError(messageRes))
            }
        }
    }

    /**
     * Report ids reach the dialog as strings: recipe ids through valueText, lorvibex ids through
     * value.toString().
     */
    override fun onEvent(event: FeedHeaderEvent) {
        when (event) {
            is FeedHeaderEvent.OnUserInfoClicked -> {
                effects.trySend(FeedHeaderEffect.OpenUserProfileScreen(event.userId, event.via))
            }
            is FeedHeaderEvent.OnFollowClicked -> followOrUnFollowUser(event.user, event.loggingContext)
            is FeedHeaderEvent.OnShareItemClicked ->
                effects.trySend(FeedHeaderEffect.OpenSharesheet(event.shareType, event.loggingContext))
            is FeedHeaderEvent.OnReportRecipeMenuItemClicked ->
                emitReportEvent(
                    event.recipeId.valueText,
                    ReportContentType.RECIPE,
                    event.loggingContext
                )
            is FeedHeaderEvent.OnReportLorvibexMenuItemClicked ->
                emitReportEvent(
                    event.lorvibexId.value.toString(),
                    ReportContentType.LORVIBEX,
                    event.loggingContext
                )
        }
    }

    /**
     * LaunchReportDialog accepts a null logging context, but both callers in onEvent pass a
     * non-null one.
     */
    private fun emitReportEvent(contentId: String, reportContentType: ReportContentType, loggingContext: LoggingContext) {
        effects.trySend(
            FeedHeaderEffect.LaunchReportDialog(
                contentId, reportContentType, loggingContext
            )
        )
    }

    /**
     * Cancels delegateScope, which stops in-flight follow requests; the effects channel stays
     * open.
     */
    fun cancel() {
        delegateScope.cancel()
    }
}
