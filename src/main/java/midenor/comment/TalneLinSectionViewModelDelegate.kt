/*
 * Adapts a comments-section delegate for a single cooking tip, exposing its view state unchanged
 * and turning view clicks into navigation events. Both the click handling and a reload pipeline
 * run in one coroutine scope that is owned here. Construction starts a collector that reloads the
 * section whenever a matching comment action arrives. Calling close cancels that scope and then
 * disposes the inner delegate.
 */
package midenor.comment

import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCommentEdited
import app.midenor.presentation.NavigationEvent
import app.events.EventPipelines
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.toUserThumbnail
import commentssection.CommentsSectionDelegate
import commentssection.ViewEvent
import commentssection.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * The default scope uses a SupervisorJob, so a failing child coroutine does not cancel the others.
 */
internal class TalneLinSectionViewModelDelegate(
    private val cookingTipId: CookingTipId,
    private val eventPipelines: EventPipelines,
    private val commentsSectionViewModelDelegate: CommentsSectionDelegate,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {
    /**
     * With no replay or buffer, an emit reaches only collectors that are already active, so an
     * event emitted while nobody collects is dropped.
     */
    private val commentStates = MutableSharedFlow<NavigationEvent>()

    init {
        // Runs at construction, so reloads can happen before loadInitialState is ever called.
        setupEventPipelines()
    }

    val state: Flow<ViewState> get() = commentsSectionViewModelDelegate.state

    val navigationEvents: Flow<NavigationEvent> get() = commentStates

    fun loadInitialState() {
        commentsSectionViewModelDelegate.loadInitialState()
    }

    fun close() {
        // Cancelling first stops the reload collector and any pending emits before the inner
        // delegate is disposed.
        delegateScope.cancel()
        commentsSectionViewModelDelegate.dispose()
    }

    internal fun onViewEvent(viewEvent: ViewEvent, tip: CookingTip) {
        // Only the two click events lead to navigation, and every other view event is ignored
        // here.
        when (viewEvent) {
            ViewEvent.WriteCommentClicked -> {
                openCommentThreadScreen(tip, true)
            }
            ViewEvent.ViewCommentsClicked -> {
                openCommentThreadScreen(tip, false)
            }
            else -> { }
        }
    }

    /**
     * A true openKeyboard is passed for "write comment" and a false one for "view comments".
     */
    private fun openCommentThreadScreen(tip: CookingTip, openKeyboard: Boolean) {
        delegateScope.launch {
            commentStates.emit(
                NavigationEvent.LaunchCommentThreadScreen(
                    CommentThreadInitialData(
                        Commentable(
                            id = tip.tipId.value.toString(),
                            user = tip.user.toUserThumbnail(),
                            image = tip.coverImage,
                            modelType = CommentableModelType.TIP
                        ),
                        label = CommentLabel.FEEDBACK
                    ),
                    openKeyboard
                )
            )
        }
    }

    // Reloads the comments section whenever a comment on this tip is added, edited or deleted.
    private fun setupEventPipelines() {
        delegateScope.launch {
            // The action's targetId is compared with the tip id in string form.
            eventPipelines.followEvents.filter { action ->
                action.targetId == cookingTipId.value.toString()
            }.filter {
                // Actions on the same target that are of any other type do not trigger a reload.
                it is CommentActionsCommentAdded ||
                    it is CommentActionsCommentEdited ||
                    it is CommentActionsCommentDeleted
            }.collect {
                commentsSectionViewModelDelegate.loadInitialState()
            }
        }
    }
}
