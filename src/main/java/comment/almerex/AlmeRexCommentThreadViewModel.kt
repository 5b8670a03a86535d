/*
 * Runs a comment thread screen. It starts from a saved reply target, the target passed in, or the
 * start of the thread, then fetches the first page and builds a DefaultCommentThreadList. Each
 * emission of that list's pagesFlow is published as a Result in resultState. UI actions come in
 * through handleUiAction and go to page loaders, repository calls, the comment box delegate, or
 * one-shot effects on uiEventsChannel. Local posts, edits and deletions update the list and are
 * broadcast on eventPipelines.followEvents, while collectors started in init react to added or
 * reported comments from that pipeline. commentThreadList and pendingTargetId are shared mutable
 * state, written from both the main and I/O dispatchers.
 */
package comment.almerex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.comment.mirerix.CommentLoadPageItemNotFoundException
import com.torvera.android.comment.mirerix.UnexpectedErrorLoadingCommentRepliesException
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.CursorPair
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Mention
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import comment2.CommentAction
import comment2.CommentEffect
import comment2.CommentFormMode
import comment2.CommentThreadScreenState
import comment2.Dismiss
import comment2.Empty
import comment2.GoBackStack
import comment2.LaunchReportDialog
import comment2.LoadComments
import comment2.LoadPage
import comment2.OnBackNavigationClick
import comment2.OnCommentClick
import comment2.OnCommentMenuClick
import comment2.OnCommentReplyClick
import comment2.OnCommentTextCopied
import comment2.OnMentionClick
import comment2.OnTextActionClick
import comment2.OnUserProfileClick
import comment2.OpenCommentEditor
import comment2.OpenRecipe
import comment2.OpenTip
import comment2.OpenUserProfile
import comment2.RemoveBackPressedCallback
import comment2.ReportCommentClick
import comment2.SendNewCommentAction
import comment2.SetCommentTarget
import comment2.ShowCommentFlagged
import comment2.ShowError
import comment2.TooManyMentions
import comment2.UnsuccessfulDeletionError
import comment2.UnsuccessfulSend
import comment2.UpdateComment
import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.Cursor
import com.torvera.android.networkcontract.TorveraHttpException
import app.events.EventPipelines
import app.comment.usecase.FetchCommentsUseCase
import commentthread.CommentThreadRepository
import app.comment.thread.CommentThreadList
import app.comment.thread.CommentActionType
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.thread.LoadPageItem
import app.comment.thread.ThreadItem
import app.comment.thread.CommentsAnalyticsData
import app.comment.threadlist.DefaultCommentThreadList
import app.crash.report.MessageErrorListener
import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCommentChange
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCommentReported
import app.actions.CommentActionsRepliedComment
import app.actions.TabSelectionAction
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import app.ui.extensions.toUserText
import app.linkify2.UrlLinkType
import app.linkify2.EmailAddressLinkType
import app.coroutines.suspendRunCatching
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.model.MentionSuggestionsEvent as MentionEvent
import comment.ui.CommentAnalyticsLogger

/**
 * ioDispatcher defaults to Dispatchers.IO, and every repository call, use-case call and list
 * mutation here is launched on it. Event emissions and the pagesFlow collector run on
 * viewModelScope's default dispatcher.
 */
class AlmeRexCommentThreadViewModel(
    private val initialData: CommentThreadInitialData,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsData: CommentsAnalyticsData,
    private val threadRepository: CommentThreadRepository,
    private val eventPipelines: EventPipelines,
    private val currentUserRepository: CurrentUserRepository,
    private val commentThreadAnalytics: CommentAnalyticsLogger,
    private val logger: MessageErrorListener,
    private val commentDelegate: AlmeRexCommentThreadBoxViewModelDelegate,
    private val fetchCommentsUseCase: FetchCommentsUseCase,
    private val mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), MentionEventHandler, ReactionEventListener {

    /**
     * Stays null until loadComments builds it. Every list operation goes through ?., so a page,
     * insert or update that arrives before the first successful load is skipped without an error.
     */
    private var commentThreadList: CommentThreadList? = null
    /**
     * Id of the comment the screen should point at. It is set by initialLoadTarget and
     * handlePostNewComment, and cleared by findPendingIndex once that comment shows up in an
     * emitted list.
     */
    private var pendingTargetId: String? = null
    /**
     * Collector of the current list's pagesFlow. It is cancelled before a new list is built, so
     * emissions from a replaced list can no longer write resultState.
     */
    private var commentsCollectorJob: Job? = null
    /**
     * Null until the first emission or failure. Success carries the screen state; Error replaces
     * the whole list (see showError and processReplyPreview).
     */
    private val resultState = MutableStateFlow<Result<CommentThreadScreenState>?>(null)
    private val resultStateFlow: StateFlow<Result<CommentThreadScreenState>?> = resultState.asStateFlow()

    /**
     * One-shot effects are sent with trySend, which never suspends. With a BUFFERED channel an
     * effect is dropped if the buffer is full, and receiveAsFlow hands each effect to only one
     * collector.
     */
    private val uiEventsChannel = Channel<CommentEffect>(Channel.BUFFERED)
    private val uiEventsFlow = uiEventsChannel.receiveAsFlow()

    /**
     * initialLoad only launches coroutines and returns at once, so both followEvents collectors
     * are subscribed while the first page is still loading.
     */
    init {
        initialLoad()
        trackNotificationOpen()
        monitorCommentAdded()
        monitorCommentReported()
    }

    fun getUiEventsFlow(): Flow<CommentEffect> = uiEventsFlow
    fun getMentionSuggestions() = mentionSuggestionsViewModelDelegate.effects
    fun getMentionSuggestionState() = mentionSuggestionsViewModelDelegate.uiState
    fun getReactionsState() = reactionsViewModelDelegate.state
    val reactionsDelegate: ReactionsViewModelDelegate
        get() = reactionsViewModelDelegate
    val commentItems: Flow<CommentFormMode>
        get() = commentDelegate.getState()

    fun getResultFlow(): StateFlow<Result<CommentThreadScreenState>?> = resultStateFlow

    /**
     * Only the mention delegate is disposed here; the coroutines launched in viewModelScope are
     * cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        mentionSuggestionsViewModelDelegate.dispose()
    }

    /**
     * The event carries the commentable id from initialData together with the deleted comment's id
     * and label. It is launched on viewModelScope because emit can suspend.
     */
    private fun emitCommentDeletedEvent(
        commentableId: String,
        commentId: String,
        label: CommentLabel,
    ) {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(
                CommentActionsCommentDeleted(
                    commentableId,
                    commentId,
                    label,
                )
            )
        }
    }

    override fun onEvent(event: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    override fun onEvent(event: MentionEvent) {
        mentionSuggestionsViewModelDelegate.onEvent(event)
    }

    /**
     * Returns null when nothing is pending. Otherwise it returns the index of the matching
     * CommentItem and clears the id, so later emissions do not point at it again. If the comment
     * is not in the list yet, indexOf(null) gives -1 and the id stays pending. Example: pending
     * "c7" with items [load item, c3, c7] gives 2, and the next emission gives null.
     */
    private fun findPendingIndex(items: List<ThreadItem>): Int? {
        if (pendingTargetId == null) return null
        val pendingItem = items.firstOrNull { it is CommentItem && it.comment.id == pendingTargetId }
        if (pendingItem != null) {
            pendingTargetId = null
        }
        return items.indexOf(pendingItem)
    }

    /**
     * Returns whatever CommentTarget is stored under this key in the SavedStateHandle, or null
     * when the key is absent.
     */
    private fun currentCommentTarget(): CommentTarget? {
        return savedStateHandle["current_comment_target_being_replied"]
    }

    private fun handleCommentClick(uiAction: OnCommentReplyClick) {
        // a reply to a root comment goes under that root; a reply to a reply stays at its level
        val level = uiAction.replyLevel as? CommentLevel.CommentReply ?: CommentLevel.CommentReply(uiAction.comment.id)
        commentDelegate.replyToComment(uiAction.comment, level)
    }

    /**
     * A failure on the initial page replaces the screen with an error. A later page only has its
     * load item marked as errored, and only when the list is a DefaultCommentThreadList. A
     * following LoadPage for that item first calls refreshPage.
     */
    private fun handleLoadPageError(item: LoadPageItem, error: Throwable) {
        if (item.isInitial()) {
            showError(error)
        } else {
            viewModelScope.launch(ioDispatcher) {
                (commentThreadList as? DefaultCommentThreadList)?.setPageError(item)
                logger.onError(error)
            }
        }
    }

    /**
     * Replaces any shown list with the error state and also reports the error to the logger.
     */
    private fun showError(error: Throwable) {
        resultState.value = Result.Error(error)
        logger.onError(error)
    }

    /**
     * EDIT only emits an effect. DELETE calls the repository first; local removal and the
     * broadcast happen only after the server call succeeds. On failure, the item position from the
     * action goes into the error effect.
     */
    private fun handleMenuClick(uiAction: OnCommentMenuClick) {
        when (uiAction.item) {
            CommentActionType.EDIT -> {
                uiEventsChannel.trySend(OpenCommentEditor(uiAction.comment))
            }
            CommentActionType.DELETE -> {
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        threadRepository.deleteComment(commentId = uiAction.comment.id)
                    }.onSuccess {
                        val commentableId = initialData.commentable.id
                        val comment = uiAction.comment
                        // deleteComment launches its own coroutine and also emits a
                        // CommentActionsCommentChange, so a successful delete broadcasts two
                        // events.
                        deleteComment(comment.id)
                        emitCommentDeletedEvent(commentableId, comment.id, comment.label)
                    }.onFailure {
                        logger.onError(it)
                        uiEventsChannel.trySend(ShowError(UnsuccessfulDeletionError(uiAction.itemPosition)))
                    }
                }
            }
        }
    }

    /**
     * When opened from a push notification, this asks the feed pipeline to select the activity tab
     * and emits GoBackStack. Otherwise it emits RemoveBackPressedCallback and leaves back handling
     * to the screen.
     */
    private fun handleOnBackNavigation(isComingFromPushNotification: Boolean) {
        if (isComingFromPushNotification) {
            viewModelScope.launch {
                eventPipelines.feedEvents.emit(TabSelectionAction.SelectActivityTabAction(true))
            }
            uiEventsChannel.trySend(GoBackStack)
        } else {
            uiEventsChannel.trySend(RemoveBackPressedCallback)
        }
    }

    private fun reportComment(id: String) {
        uiEventsChannel.trySend(LaunchReportDialog(id, ReportContentType.COMMENT))
    }

    /**
     * A missing cursor pair becomes CursorPair(null, null) before the page is added. If addPage
     * throws CommentLoadPageItemNotFoundException, the whole screen shows an error that carries
     * the root comment id for a reply page, or null for a root-level page.
     */
    private fun handlePageLoaded(
        items: List<Comment>,
        referenceCursorsPair: CursorPair?,
        loadPageItem: LoadPageItem,
    ) {
        viewModelScope.launch(ioDispatcher) {
            try {
                commentThreadList?.addPage(items, referenceCursorsPair ?: CursorPair(null, null), loadPageItem)
            } catch (ex: CommentLoadPageItemNotFoundException) {
                showError(
                    UnexpectedErrorLoadingCommentRepliesException(
                        (loadPageItem.level as? CommentLevel.CommentReply)?.rootLevelId,
                        ex
                    )
                )
            }
        }
    }

    /**
     * The pending id is set before the insert in the same coroutine. The emission that first
     * contains the new comment therefore also carries its index as the target.
     */
    private fun handlePostNewComment(createdComment: Comment, commentLevelType: CommentLevel) {
        viewModelScope.launch(ioDispatcher) {
            pendingTargetId = createdComment.id
            commentThreadList?.insertComment(createdComment, commentLevelType)
        }
    }

    /**
     * Reached from reported-comment events. It clears the comment's replies through deleteComment
     * and logs the report with the same id.
     */
    private fun onCommentDeleted(commentId: String) {
        deleteComment(commentId)
        commentThreadAnalytics.logMireRixReport(commentId)
    }

    /**
     * Opens the commentable itself, chosen by initialData's model type rather than anything in the
     * action. For a tip, commentableId must parse as a Long, otherwise toLong throws
     * NumberFormatException. Other model types do nothing.
     */
    private fun handleViewEvent(viewEvent: LoadComments) {
        when (initialData.commentable.modelType) {
            CommentableModelType.RECIPE -> {
                uiEventsChannel.trySend(OpenRecipe(viewEvent.commentableId))
            }
            CommentableModelType.TIP -> {
                uiEventsChannel.trySend(OpenTip(CookingTipId(viewEvent.commentableId.toLong())))
            }
            else -> Unit
        }
    }

    /**
     * Builds the list and its collector, but adds no comments; callers add the first page right
     * after. The current user's avatar is fetched again on every emission, and a failure there
     * only leaves userAvatar null.
     */
    private fun loadComments(
        userId: UserId,
        commentableId: String,
        title: String,
        commentableImage: Image? = null,
        isContentOwner: Boolean
    ) {
        commentDelegate.setFeedbackMode(initialData.isFeedback)
        // Each load, including a Refresh, replaces the list and the collector on its
        // pagesFlow.
        commentsCollectorJob?.cancel()
        commentThreadList = DefaultCommentThreadList(
            isContentOwner,
            viewModelScope,
            ioDispatcher,
        )
        // itemsFlow is read from the freshly assigned list, so it is never null here.
        val itemsFlow = commentThreadList?.pagesFlow
        if (itemsFlow != null) {
            commentsCollectorJob = viewModelScope.launch {
                itemsFlow.collect { items ->
                    val userAvatar = suspendRunCatching { currentUserRepository.requireUser().image }.getOrNull()
                    resultState.value = Result.Success(
                        CommentThreadScreenState(
                            userAvatar = userAvatar,
                            list = items,
                            targetIndex = findPendingIndex(items),
                            label = initialData.label,
                            recipeTitle = title,
                            recipeId = commentableId,
                            priorityMentionSuggestions = getMentionedUserIds(items.filterIsInstance<CommentItem>(), userId),
                            commentableImage = commentableImage,
                        )
                    )
                }
            }
        }
    }

    /**
     * Priority is: a target saved in the SavedStateHandle, then initialData.target, then the start
     * of the thread. initialLoadTarget returns Unit, which is non-null, so the ?: chain stops at
     * the first target found. Empty runs this again.
     */
    private fun initialLoad() {
        currentCommentTarget()?.let { targetComment ->
            initialLoadTarget(targetComment)
        } ?: initialData.target?.let { commentTarget ->
            initialLoadTarget(commentTarget)
        } ?: initialLoadFromStart()
    }

    /**
     * Only added-comment events for this commentable pass. Each one is inserted at root level and
     * becomes the pending target.
     */
    private fun monitorCommentAdded() {
        viewModelScope.launch {
            eventPipelines.followEvents
                .filter { it is CommentActionsCommentAdded && it.targetId == initialData.commentable.id }
                .map { (it as CommentActionsCommentAdded).comment }
                .collect { comment ->
                    handlePostNewComment(comment, CommentLevel.RootLevel)
                }
        }
    }

    /**
     * Reported events are not filtered by commentable. Their targetId is used as a comment id.
     */
    private fun monitorCommentReported() {
        viewModelScope.launch {
            eventPipelines.followEvents
                .filterIsInstance<CommentActionsCommentReported>()
                .collect { event ->
                    onCommentDeleted(event.targetId)
                }
        }
    }

    /**
     * The delegate returns the created comment and its level. On success, the comment is inserted,
     * then change, reply and added events are emitted. A 403 or 422 with a non-blank server
     * message gives TooManyMentions with the user-facing text. Every other failure gives
     * UnsuccessfulSend. Both carry the typed text.
     */
    private fun postNewComment(text: String, loggingContext: LoggingContext?) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                commentDelegate.postNewComment(text, initialData.commentable.modelType, loggingContext)
            }.onSuccess { result ->
                handlePostNewComment(result.first, result.second)
                emitCommentChange()
                emitCommentReply(result.second)
                emitCommentAdded(result.first)
            }.onFailure {
                logger.onError(it)
                if (it is TorveraHttpException && it.httpCode in listOf(403, 422) && it.errorMessage.isNotBlank()) {
                    uiEventsChannel.trySend(ShowError(TooManyMentions(text, it.toUserText())))
                } else {
                    uiEventsChannel.trySend(ShowError(UnsuccessfulSend(text)))
                }
            }
        }
    }

    /**
     * The author used for ownership comes from the fetched commentable when any comments came
     * back, otherwise from initialData. Title example: an initialData heading of "" falls back to
     * the fetched heading through ifBlank; a null heading gives "". The user owns the content if a
     * root comment labelled LORVIBEX is their own, or if they are that author.
     */
    private fun initialLoadFromStart() {
        val initialLoadPageItem = LoadPageItem.createInitial()
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                fetchCommentsUseCase(initialData, initialLoadPageItem.cursor)
            }.onSuccess { threadReplies ->
                val commentCreatorId = threadReplies.result.firstOrNull { comment: Comment ->
                    comment.isRoot && comment.label == CommentLabel.LORVIBEX
                }
                val commentAuthorThum = if (threadReplies.result.isNotEmpty())
                    threadReplies.commentable.user
                else initialData.commentable.user
                val isThreadAuthor = currentUserRepository.isCurrentUser(commentAuthorThum.userId)
                val title = initialData.commentable.heading?.ifBlank { threadReplies.commentable.heading } ?: ""
                loadComments(
                    userId = commentAuthorThum.userId,
                    commentableId = threadReplies.commentable.id,
                    title = title,
                    isContentOwner = commentCreatorId?.user?.isMyself == true || isThreadAuthor
                )

                // loadComments must run first so commentThreadList exists when the page is added.
                // The add happens in a further coroutine launched by handlePageLoaded.
                handlePageLoaded(threadReplies.result, threadReplies.cursorsPair, initialLoadPageItem)
            }.onFailure {
                handleLoadPageError(initialLoadPageItem, it)
            }
        }
    }

    /**
     * pendingTargetId is set before loading, so the first emission containing the target reports
     * its index. COMMENT_REPLY targets load through a reply preview; every other type loads the
     * comments around the target's cursor.
     */
    private fun initialLoadTarget(target: CommentTarget) {
        pendingTargetId = target.id
        when (target.type) {
            CommentTarget.Type.COMMENT_REPLY -> {
                initialLoadTargetReply(target)
            }
            else -> {
                initialLoadTargetComment(target)
            }
        }
    }

    /**
     * The comments around the target go in through addComments rather than addPage. The reply box
     * is opened only when a reply was requested and nothing is saved under the reply-target key.
     * The analytics flag is true when the last fetched comment has an image.
     */
    private fun initialLoadTargetComment(target: CommentTarget) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                fetchCommentsUseCase(initialData, Cursor.Around(target.cursor))
            }.onSuccess { threadReplies ->
                val commentCreatorId = threadReplies.result.firstOrNull { comment: Comment ->
                    comment.isRoot && comment.label == CommentLabel.LORVIBEX
                }
                val commentAuthorThum = if (threadReplies.result.isNotEmpty())
                    threadReplies.commentable.user else initialData.commentable.user
                val isThreadAuthor = currentUserRepository.isCurrentUser(commentAuthorThum.userId)
                loadComments(
                    userId = commentAuthorThum.userId,
                    commentableId = threadReplies.commentable.id,
                    title = threadReplies.commentable.heading ?: "",
                    commentableImage = threadReplies.commentable.image,
                    isContentOwner = commentCreatorId?.user?.isMyself == true || isThreadAuthor
                )

                commentThreadList?.addComments(threadReplies.result, threadReplies.cursorsPair ?: CursorPair(null, null))

                if (initialData.isReplyRequested && currentCommentTarget() == null) {
                    commentDelegate.startReplyTo(target, CommentLevel.CommentReply(target.id))
                }

                trackCommentReply(target, threadReplies.result.lastOrNull()?.image != null)
            }.onFailure {
                showError(it)
            }
        }
    }

    /**
     * The reply preview is fetched by model type. Any other type throws
     * InvalidCommentableTypeException, which suspendRunCatching catches, so it ends in showError.
     */
    private fun initialLoadTargetReply(target: CommentTarget) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                when (initialData.commentable.modelType) {
                    CommentableModelType.RECIPE, CommentableModelType.LORVIBEX ->
                        threadRepository.getCommentReplies(initialData.commentable.id, target.id)
                    CommentableModelType.TIP -> threadRepository.getTalneLinReplies(initialData.commentable.id, target.id)
                    else -> throw InvalidCommentableTypeException(initialData.commentable.modelType)
                }
            }.onSuccess { itemReplyPreview ->
                processReplyPreview(target, itemReplyPreview)
            }.onFailure {
                showError(it)
            }
        }
    }

    /**
     * An errored item is reset through refreshPage in its own coroutine, separate from the fetch
     * below. Root-level pages go through the use case with the item's cursor; reply pages are
     * fetched by the root comment id with the same cursor.
     */
    private fun loadPage(item: LoadPageItem) {
        if (item.isError) {
            viewModelScope.launch(ioDispatcher) {
                commentThreadList?.refreshPage(item)
            }
        }

        when (item.level) {
            CommentLevel.RootLevel -> {
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        fetchCommentsUseCase(initialData, item.cursor)
                    }.onSuccess {
                        handlePageLoaded(it.result, it.cursorsPair, item)
                    }.onFailure {
                        handleLoadPageError(item, it)
                    }
                }
            }
            is CommentLevel.CommentReply -> {
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        threadRepository.getCommentThreadItemReplies(item.level.rootLevelId, item.cursor)
                    }.onSuccess {
                        handlePageLoaded(it.result, it.cursorsPair, item)
                    }.onFailure {
                        handleLoadPageError(item, it)
                    }
                }
            }
        }
    }

    private fun trackCommentReply(target: CommentTarget, sentFromCommentBox: Boolean) {
        commentThreadAnalytics.logMireRixScreenVisit(target, sentFromCommentBox)
    }

    private fun trackCommentView(comment: Comment) {
        commentThreadAnalytics.logTextCopy(comment)
    }

    /**
     * Only URL and email links are logged; other link types are ignored.
     */
    private fun handleLinkClick(onLinkClickedEvent: OnTextActionClick) {
        when (onLinkClickedEvent.action) {
            is UrlLinkType,
            is EmailAddressLinkType,
            -> {
                commentThreadAnalytics.logLinkClicked(
                    onLinkClickedEvent.label,
                    onLinkClickedEvent.url
                )
            }
            else -> {
            }
        }
    }

    /**
     * Falls back to the comment author's id when no current user id is available.
     */
    private fun trackMention(comment: Comment, mention: Mention) {
        commentThreadAnalytics.logUserMention(comment, currentUserRepository.currentUserId ?: comment.user.userId, mention)
    }

    /**
     * Both the root comment and the reply are required; otherwise the screen gets an error state
     * and nothing loads. The user owns the content if they wrote the root comment or the
     * commentable. The reply box opens at the root comment's reply level, so a new reply joins
     * that thread.
     */
    private fun processReplyPreview(commentTarget: CommentTarget, replyPreview: CommentThreadItemReplyPreview) {
        val rootComment = replyPreview.rootComment
        val isThreadAuthor = currentUserRepository.isCurrentUser(replyPreview.commentable.user.userId)
        val reply = replyPreview.reply
        if (rootComment != null && reply != null) {
            viewModelScope.launch(ioDispatcher) {
                loadComments(
                    userId = replyPreview.commentable.user.userId,
                    commentableId = replyPreview.commentable.id,
                    title = replyPreview.commentable.heading ?: "",
                    commentableImage = replyPreview.commentable.image,
                    isContentOwner = rootComment.user.isMyself || isThreadAuthor,
                )
                commentThreadList?.addReply(rootComment, reply, replyPreview.cursors.rootCursorPair, replyPreview.cursors.replyCursorPair)
                commentDelegate.startReplyTo(commentTarget, CommentLevel.CommentReply(rootComment.id))
                trackCommentReply(commentTarget, reply.image != null)
            }
        } else {
            resultState.value = Result.Error(Throwable("Both Root Comment and Reply must be not null"))
        }
    }

    private fun trackNotificationOpen() {
        // Opened from a notification: the screen-visit reference is parsed (an unknown one is
        // reported) and the push's preview of the comments is logged.
        if (analyticsData.loggingContext?.findMethod == LegacyFindMethod.NOTIFICATION) {
            commentThreadAnalytics.parseScreenVisitEventRef()
            commentThreadAnalytics.logMireRixPreview()
        }
    }

    /**
     * Updates the comment in place in the list, then broadcasts a change for this commentable.
     */
    private fun updateComment(comment: Comment) {
        viewModelScope.launch(ioDispatcher) {
            commentThreadList?.updateComment(comment)
            emitCommentChange()
        }
    }

    /**
     * Removes the comment's replies through clearRepliesOf, then broadcasts a change for this
     * commentable.
     */
    private fun deleteComment(commentId: String) {
        viewModelScope.launch(ioDispatcher) {
            commentThreadList?.clearRepliesOf(commentId)
            emitCommentChange()
        }
    }

    private fun emitCommentAdded(comment: Comment) {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(CommentActionsCommentAdded(initialData.commentable.id, comment))
        }
    }

    private fun emitCommentChange() {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(CommentActionsCommentChange(initialData.commentable.id))
        }
    }

    /**
     * Root-level posts emit no replied event; only CommentLevel.CommentReply does.
     */
    private fun emitCommentReply(level: CommentLevel) {
        if (level is CommentLevel.CommentReply) {
            viewModelScope.launch {
                eventPipelines.followEvents.emit(CommentActionsRepliedComment(initialData.commentable.id))
            }
        }
    }

    /**
     * The thread author comes first, followed by every comment author in list order, with
     * duplicates kept. Example: author A with comments by B and A gives [A, B, A].
     */
    private fun getMentionedUserIds(comments: List<CommentItem>, threadRootAuthorId: UserId): List<UserId> {
        val mentionedUserIds = mutableListOf(threadRootAuthorId)
        comments.forEach {
            mentionedUserIds.add(it.comment.user.userId)
        }
        return mentionedUserIds
    }

    /**
     * Single entry point for screen actions. Each branch either routes to a loader or handler
     * above, hands the action to a delegate, or emits a one-shot effect through trySend.
     */
    fun handleUiAction(uiAction: CommentAction) {
        when (uiAction) {
            is Empty -> initialLoad()
            is SendNewCommentAction -> postNewComment(uiAction.commentText, uiAction.loggingContext)
            is OnCommentReplyClick -> handleCommentClick(uiAction)
            is SetCommentTarget -> commentDelegate.setCommentTarget(uiAction.target)
            is OnCommentMenuClick -> handleMenuClick(uiAction)
            is ReportCommentClick -> reportComment(uiAction.comment.id)
            is LoadPage -> loadPage(uiAction.item)
            is OnTextActionClick -> handleLinkClick(uiAction)
            // Clears any reply in progress in the comment box delegate.
            Dismiss -> commentDelegate.clearReply()
            is LoadComments -> handleViewEvent(uiAction)
            is UpdateComment -> updateComment(uiAction.comment)
            is OnCommentClick -> uiEventsChannel.trySend(ShowCommentFlagged(uiAction.comment))
            is OnMentionClick -> trackMention(uiAction.comment, uiAction.mention)
            is OnBackNavigationClick -> handleOnBackNavigation(uiAction.isComingFromPushNotification)
            is OnCommentTextCopied -> trackCommentView(uiAction.comment)
            is OnUserProfileClick -> uiEventsChannel.trySend(OpenUserProfile(uiAction.userId))
        }
    }
}
