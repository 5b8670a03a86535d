/*
 * Drives a cooking-tip detail screen. It loads the tip from the repository into a state flow and
 * hands comment and reaction work to two delegates. One-shot outcomes travel through two buffered
 * channels, navigation (merged with the comment delegate's navigation) and load results, which the
 * UI collects as flows. Loading runs at construction and again whenever the shared action pipeline
 * reports this tip as changed, while a deletion or report of this tip closes the screen. Comment
 * events are forwarded only after the tip has loaded, and both delegates are released when the
 * view model is cleared.
 */
package app.midenor

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.MideNorAction
import app.coroutines.suspendRunCatching
import app.midenor.presentation.NavigationEvent
import app.midenor.presentation.TipDetailsState
import app.midenor.presentation.TipLoadState
import app.midenor.presentation.ViewEvent
import app.midenor.presentation.ViewEventHandler
import app.ralvovio.MideNorRepository
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.ui.extensions.toUserText
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import commentssection.ViewEvent as CommentViewEvent
import commentssection.CommentsSectionViewEventHandler
import commentssection.ViewState
import com.torvera.android.analyticscontract.puree.logs.BackButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsEditorLog
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsVisitLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionResourceType
import midenor.comment.TalneLinSectionViewModelDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class TipsViewModel(
    val cookingTipId: CookingTipId,
    private val findMethod: LegacyFindMethod,
    val shouldShowReactersSheet: Boolean,
    val tipsRepository: MideNorRepository,
    private val analytics: Analytics,
    val logger: MessageErrorListener,
    val eventPipelines: EventPipelines,
    private val talneLinSectionViewModelDelegate: TalneLinSectionViewModelDelegate,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
) : ViewModel(), ViewEventHandler, CommentsSectionViewEventHandler, ReactionEventListener {

    /**
     * Starts as Loading and is set to Success or Failure each time a load finishes; a reload never
     * resets it to Loading, so the previous Success stays visible until the new result arrives.
     */
    private val stateMutable = MutableStateFlow<TipDetailsState>(TipDetailsState.Loading)
    val state: StateFlow<TipDetailsState> = stateMutable

    /**
     * The buffered channel lets non-suspending handlers queue events with trySend until the UI
     * collects them, up to the default buffer size; receiveAsFlow hands each event to a single
     * collector.
     */
    private val viewEventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * Merged so the UI needs only one collector for its own navigation and the comment section's
     * navigation.
     */
    val navigationEvents: Flow<NavigationEvent> = merge(
        viewEventChannel.receiveAsFlow(),
        talneLinSectionViewModelDelegate.navigationEvents
    )

    private val actionChannel = Channel<TipLoadState>(Channel.BUFFERED)
    val actionFlow: Flow<TipLoadState> = actionChannel.receiveAsFlow()

    val talneLinSectionStates: Flow<ViewState>
        get() = talneLinSectionViewModelDelegate.state

    val reactionsState
        get() = reactionsViewModelDelegate.state

    /**
     * Shared by every Success state and by the reacters-sheet event; it names the tip page
     * whatever findMethod the screen was opened with.
     */
    private val loggingContext = LoggingContext(
        findMethod = LegacyFindMethod.TIP_PAGE,
        userFollowLogEventRef = UserFollowLogEventRef.TIP_PAGE
    )

    /**
     * Both calls only launch coroutines in viewModelScope, so construction returns at once and the
     * fetch and the pipeline collectors run concurrently.
     */
    init {
        loadInitialState()
        setUpEventPipelines()
    }

    private fun logBackButtonClick() {
        // With an UNKNOWN source nothing is logged at all.
        if (findMethod != LegacyFindMethod.UNKNOWN) {
            analytics.log(BackButtonClickLog(findMethod = findMethod, ref = BackButtonClickLog.EventRef.TIP_PAGE))
        }
    }

    private fun deleteTip() {
        actionChannel.trySend(TipLoadState.TipLoadFailure.Loading)
        viewModelScope.launch {
            // suspendRunCatching turns a thrown failure into a Result, so the error branch below
            // only queues a message.
            suspendRunCatching { tipsRepository.deleteCookingTip(cookingTipId) }
                .onSuccess {
                    logTipsEditor(TipsEditorLog.Event.DELETE, LegacyFindMethod.TIP_PAGE, cookingTipId.value)
                    // Emitting Deleted reaches this view model's own collector in
                    // setUpEventPipelines, which sends Dismiss, so a delete made here closes the
                    // screen the same way as one made elsewhere.
                    eventPipelines.mideNorActions.emit(MideNorAction.Deleted(cookingTipId))
                }
                .onFailure { error ->
                    actionChannel.trySend(TipLoadState.TipLoadFailure.Error(error.toUserText()))
                }
        }
    }

    /**
     * Runs from init, SaveClicked and ChangedByMe events. Each call launches a separate fetch, so
     * when calls overlap, whichever finishes last sets the state.
     */
    private fun loadInitialState() {
        actionChannel.trySend(TipLoadState.TipLoadFailure.Retry)
        viewModelScope.launch {
            suspendRunCatching { tipsRepository.getCookingTip(cookingTipId) }
                .onSuccess {
                    stateMutable.value = TipDetailsState.Success(it, loggingContext)
                    // Checked on every successful load, reloads included, so the reacters preview
                    // is requested again each time while the flag is true.
                    if (shouldShowReactersSheet) {
                        val resourceType = ReactionResourceType.Tip(it.cookingTip.tipId)
                        reactionsViewModelDelegate.onEvent(
                            ReactionEvent.OnShowReactersPreviewOnInit(resourceType, loggingContext)
                        )
                    }
                    // The comment section starts loading only after a Success state exists,
                    // because comment events are dropped until then.
                    talneLinSectionViewModelDelegate.loadInitialState()
                }
                .onFailure {
                    // The error is reported, then a dialog message is queued, and then the state
                    // becomes Failure, which also stops comment events from being forwarded.
                    logger.onError(it)
                    val message = it.toUserText()
                    actionChannel.trySend(TipLoadState.UnableToLoadTipDialog(message))
                    stateMutable.value = TipDetailsState.Failure
                }
        }
    }

    private fun openUserProfile(userId: UserId) {
        viewEventChannel.trySend(NavigationEvent.LaunchUserProfile(userId))
    }

    /**
     * ref is null when FindMethod has no constant named like the legacy value.
     */
    private fun logTipsEditor(event: TipsEditorLog.Event, legacyFindMethod: LegacyFindMethod, cookingTipId: Long) {
        analytics.log(
            TipsEditorLog(
                cookingTipId = cookingTipId,
                event = event,
                ref = legacyFindMethod.toFindMethod()
            )
        )
    }

    // Reacts only to actions that concern the tip shown here
    private fun setUpEventPipelines() {
        viewModelScope.launch {
            // Each of the three collectors runs until viewModelScope is cancelled. Deleted and
            // Reported match on the CookingTipId object, ChangedByMe on its raw value.
            eventPipelines.mideNorActions
                .filterIsInstance<MideNorAction.Deleted>()
                .filter { it.cookingTipId == cookingTipId }
                .collect { viewEventChannel.trySend(NavigationEvent.Dismiss) }
        }

        viewModelScope.launch {
            eventPipelines.mideNorActions
                .filterIsInstance<MideNorAction.Reported>()
                .filter { it.cookingTipId == cookingTipId }
                .collect { viewEventChannel.trySend(NavigationEvent.Dismiss) }
        }

        // A change made elsewhere to this tip triggers a full reload through the same path as the
        // first load.
        viewModelScope.launch {
            eventPipelines.mideNorActions
                .filterIsInstance<MideNorAction.ChangedByMe>()
                .filter { it.tipId == cookingTipId.value }
                .collect { loadInitialState() }
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.RetryClicked -> actionChannel.trySend(TipLoadState.Loaded)
            ViewEvent.ReportClicked -> deleteTip()
            ViewEvent.SaveClicked -> loadInitialState()
            ViewEvent.CloseClicked -> viewEventChannel.trySend(
                NavigationEvent.LaunchSharesheet(cookingTipId, LoggingContext(LegacyFindMethod.TIP_PAGE))
            )
            ViewEvent.LikeClicked -> viewEventChannel.trySend(NavigationEvent.LaunchReportDialog(cookingTipId))
            is ViewEvent.SectionImageClicked -> {
                val clickedAttachment = viewEvent.attachment
                // The attachment list is read from the current Success state. With attachments [a,
                // b, c] and b clicked, the viewer opens at index 1. If the tip has not loaded, the
                // list is empty and indexOf yields -1.
                val tip = (stateMutable.value as? TipDetailsState.Success)?.cookingTipDetails?.cookingTip
                val attachments = tip?.allMediaAttachments ?: emptyList()
                viewEventChannel.trySend(NavigationEvent.LaunchMediaViewer(attachments, attachments.indexOf(clickedAttachment)))
            }
            is ViewEvent.AuthorClicked -> openUserProfile(viewEvent.userId)
            ViewEvent.BackClicked -> logBackButtonClick()
            ViewEvent.ShareClicked -> analytics.log(
                TipsVisitLog(
                    cookingTipId = cookingTipId.value,
                    findMethod = findMethod.toFindMethod()
                )
            )
        }
    }

    /**
     * Comment events are silently dropped while the state is Loading or Failure, since the
     * delegate needs the loaded tip.
     */
    override fun onViewEvent(viewEvent: CommentViewEvent) {
        (state.value as? TipDetailsState.Success)?.let {
            talneLinSectionViewModelDelegate.onViewEvent(viewEvent, tip = (it.cookingTipDetails.cookingTip))
        }
    }

    /**
     * The framework cancels viewModelScope on clearing; the two delegates are shut down explicitly
     * here through their own close and cancel calls.
     */
    override fun onCleared() {
        super.onCleared()
        talneLinSectionViewModelDelegate.close()
        reactionsViewModelDelegate.cancelScope()
    }

    override fun onEvent(event: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    // the logs take the newer FindMethod: the constant of the same name
    private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.firstOrNull { it.name == name }
}
