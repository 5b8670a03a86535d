/*
 * Drives a moderation message screen. On creation it logs the screen view, then either sends a
 * Dismissed effect when the session has no auth token or starts a load. Loading calls three
 * delegates' updateState in order, then combines their state into one ModerationScreenState and
 * publishes it through messageResult. A failure is logged and published as Result.Error. Posting a
 * reply reruns the same load and passes the reply message to the messages delegate.
 */
package com.torvera.android.moderationmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.EditorScreen
import app.auth.repository.AuthTokenStore
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.moderation.ui.HasRecipeMessageDelegate
import app.moderation.ui.ModerationMessageFragmentArgs
import app.moderation.ui.ModerationMessagesItemsViewModelDelegate
import app.moderation.ui.ModerationScreenState
import app.moderation.ui.UserImageViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.InboxItemClickedLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ModerationMessageViewModel(
    private val moderationMessagesItems: ModerationMessagesItemsViewModelDelegate,
    private val hasTheMessageRecipe: HasRecipeMessageDelegate,
    private val userImage: UserImageViewModelDelegate,
    private val logger: MessageErrorListener,
    private val navArgs: ModerationMessageFragmentArgs,
    session: AuthTokenStore,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * One-off events go through a buffered channel, so trySend in init succeeds before any
     * collector exists. receiveAsFlow delivers each event to a single collector.
     */
    private val _effects = Channel<ModerationEvent>(Channel.BUFFERED)
    val effects: Flow<ModerationEvent>
        get() = _effects.receiveAsFlow()

    /**
     * Starts as Loading, so collectors see a loading state before the first load finishes.
     */
    private val _messageResult = MutableStateFlow<Result<ModerationScreenState>>(Result.Loading)

    val messageResult: Flow<Result<ModerationScreenState>>
        get() = _messageResult

    init {
        logScreenView()

        if (session.hasAuthToken().not()) {
            _effects.trySend(ModerationEvent.Dismissed)
        } else {
            reloadMessages()
        }
    }

    private fun reloadMessages(messageId: String? = null) {
        // Reset to Loading on every reload, including after a reply, so the earlier success or
        // error is replaced while work runs.
        _messageResult.value = Result.Loading

        viewModelScope.launch {
            // The three updates run one after another; if one throws, the rest are skipped and the
            // failure branch runs.
            suspendRunCatching {
                hasTheMessageRecipe.updateState()
                moderationMessagesItems.updateState(newReplyToAdd = messageId)
                userImage.updateState()
            }
                .onSuccess {
                    // Delegate state is read only after all updates succeed. A null recipe flag
                    // counts as false, and scrolling is requested only with two or more messages,
                    // so a single message gives false.
                    _messageResult.value =
                        Result.Success(
                            ModerationScreenState(
                                hasRecipeTheMessage = hasTheMessageRecipe.hasRecipeTheMessage ?: false,
                                moderationMessages = moderationMessagesItems.state,
                                userImage = userImage.userImage,
                                shouldScrollToLastMessage = moderationMessagesItems.state.size > 1
                            )
                        )
                }
                .onFailure { error ->
                    logger.onError(error)
                    _messageResult.value = Result.Error(error)
                }
        }
    }

    private fun logScreenView() {
        analytics.logScreenView(EditorScreen.MODERATION_MESSAGE)
        // The inbox-click log is sent only when the screen was opened from a notification, and it
        // maps the legacy find method to FindMethod.NOTIFICATION.
        if (navArgs.findMethod == LegacyFindMethod.NOTIFICATION) {
            analytics.log(
                InboxItemClickedLog(
                    resourceId = navArgs.moderationMessageId,
                    findMethod = FindMethod.NOTIFICATION
                )
            )
        }
    }

    fun onViewEvent(viewEvent: ReplyAction) {
        when (viewEvent) {
            is ReplyAction.PostReply -> {
                reloadMessages(viewEvent.message)
            }
        }
    }
}
