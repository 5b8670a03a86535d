/*
 * Drives a report dialog. Back and report clicks come in through onViewEvent, and results go out
 * as one-shot effects on a channel plus a loading flag. A report click runs the blocking use case
 * in viewModelScope. On success it logs analytics for tips and lorvibex content, shows a snackbar
 * and sends reported-content events on the shared pipelines. On failure it shows a toast, clears
 * loading and passes the error to the logger.
 */
package com.torvera.android.block.dialog.report

import app.actions.CommentActionsCommentReported
import app.actions.CommentActionsLorvibexReported
import app.actions.MideNorAction
import app.actions.RecipeActionReported
import app.actions.RefreshUserProfile
import app.actions.UserStateReset
import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.MireRixReportLog
import com.torvera.android.analyticscontract.puree.logs.MireRixReportLog.AttachmentType
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsReportLog
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.report.ReportContentType.COMMENT
import com.torvera.android.entity.report.ReportContentType.LORVIBEX
import com.torvera.android.entity.report.ReportContentType.RECIPE
import com.torvera.android.entity.report.ReportContentType.TIP
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.report.ContentBlocker
import reportcontent.ReportContentParams
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.TipsReportLogEventRef
import com.torvera.android.entity.Via

internal class ReportContentViewModel(
    private val data: ReportContentParams,
    private val reportContentUseCase: ContentBlocker,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val loggingContext: LoggingContext
) : ViewModel() {

    // Stays null until the first report attempt, so observers get no initial value
    private val isLoading = MutableStateFlow<Boolean?>(null)
    /**
     * Buffered, so effects sent before the screen collects wait in the buffer instead of
     * suspending the sender; receiveAsFlow hands each effect to just one collector.
     */
    private val effectChannel = Channel<ReportEvent>(Channel.BUFFERED)
    private val effects = effectChannel.receiveAsFlow()

    fun getEffects() = effects

    /**
     * Drops the initial null, so collectors see only values set by a report attempt.
     */
    fun observeIsLoading(): Flow<Boolean> = isLoading.filterNotNull()

    fun onViewEvent(viewEvent: ReportAction) {
        when (viewEvent) {
            ReportAction.BackClickedAction -> viewModelScope.launch {
                effectChannel.send(ReportEvent.CloseEvent)
            }
            is ReportAction.OnReportButtonClicked -> {
                // Set before launching so the loading state shows at once; only the failure branch
                // sets it back to false, and success leaves it true.
                isLoading.value = true
                viewModelScope.launch {
                    // Wraps blockContent in a result so that success and failure take separate
                    // branches below.
                    suspendRunCatching { reportContentUseCase.blockContent(viewEvent.isBlockUser) }
                        .onSuccess {
                            // On success the analytics log is sent before the snackbar effect and
                            // the pipeline events.
                            sendReportLog()
                            effectChannel.send(ReportEvent.ShowSnackbarEvent)
                            emitEvents(viewEvent.isBlockUser)
                        }.onFailure { error ->
                            effectChannel.send(ReportEvent.ShowToastEvent)
                            isLoading.value = false
                            logger.onError(error)
                        }
                }
            }
        }
    }

    /**
     * The user-refresh pair and the content event run in separate coroutines, so neither waits for
     * the other; within the first, RefreshUserProfile is emitted before UserStateReset.
     */
    private fun emitEvents(isBlockUser: Boolean) {
        if (isBlockUser) {
            viewModelScope.launch {
                eventPipelines.loginEvents.emit(RefreshUserProfile())
                eventPipelines.loginEvents.emit(UserStateReset)
            }
        }

        viewModelScope.launch {
            when (data.type) {
                RECIPE -> eventPipelines.notificationEvents.emit(RecipeActionReported(data.id))
                // TIP and LORVIBEX need a numeric contentId, since toLong throws otherwise.
                TIP -> eventPipelines.commentEvents.emit(MideNorAction.Reported(CookingTipId(data.id.toLong())))
                LORVIBEX -> eventPipelines.followEvents.emit(CommentActionsLorvibexReported(LorvibexId(data.id.toLong())))
                COMMENT -> eventPipelines.followEvents.emit(CommentActionsCommentReported(data.id))
            }
        }
    }

    /**
     * Only LORVIBEX and TIP reports are logged; COMMENT and RECIPE fall through to Unit.
     */
    private fun sendReportLog() {
        when (data.type) {
            // recipeId falls back to an empty string when the context has none, and data.id is
            // logged as the comment id.
            LORVIBEX -> {
                analytics.log(
                    MireRixReportLog(
                        recipeId = loggingContext.recipeId.orEmpty(),
                        commentId = data.id,
                        attachmentType = AttachmentType.IMAGE
                    )
                )
            }
            TIP -> {
                // Nothing is logged for a tip when the context carries no cookingTipId.
                loggingContext.cookingTipId?.let {
                    val searchPageReferer = loggingContext.findMethod
                    val slotId = loggingContext.via
                    // via and findMethod map to the Via and FindMethod entries with the same name
                    // and become null when no name matches; an eventRef of any other type is
                    // passed as null.
                    analytics.log(
                        TipsReportLog(
                            it.value,
                            slotId?.let { via -> Via.entries.firstOrNull { v -> v.name == via.name } },
                            loggingContext.eventRef as? TipsReportLogEventRef,
                            searchPageReferer?.let { method -> FindMethod.entries.firstOrNull { m -> m.name == method.name } },
                        )
                    )
                }
            }
            COMMENT,
            RECIPE,
            -> Unit
        }
    }
}
