/*
 * Drives a comment-thread screen: it loads the first page of comments, keeps them in a
 * CommentThreadList, and publishes screen state and one-shot effects to the UI. The first page is
 * loaded in one of three ways: from the top, around a target comment, or as a reply preview. Each
 * path ends in setupCommentSource, which creates the list and collects its pagesFlow into uiState.
 * UI actions come in through handleUiAction and fan out to posting, editing, deleting, paging,
 * navigation and analytics. Local changes are broadcast on eventPipelines.followEvents, and
 * comments added or reported elsewhere are read back from that stream. commentThreadList is null
 * until a load succeeds, so every list call made before then does nothing.
 */
package comment.ui

import app.actions.CommentActionsCommentAdded as CommentAdded
import app.actions.CommentActionsCommentChange as CommentChanged
import app.actions.CommentActionsCommentDeleted as CommentDeleted
import app.actions.CommentActionsCommentReported as CommentReported
import app.actions.CommentActionsRepliedComment as RepliedComment
import app.actions.TabSelectionAction
import app.comment.threadlist.DefaultCommentThreadList
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.CommentThreadReplies
import com.torvera.android.comment.exception.InvalidCommentableTypeException
import comment2.CommentFormMode
import comment2.OnUserProfileClick
import comment2.OpenUserProfile
import comment2.TooManyMentions
import kotlinx.coroutines.flow.map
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
import comment2.CommentAction
import comment2.CommentEffect
import comment2.CommentThreadComposeScreenState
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
import comment2.OpenCommentEditor
import comment2.OpenRecipe
import comment2.OpenTip
import comment2.RemoveBackPressedCallback
import comment2.ReportCommentClick
import comment2.SendNewCommentAction
import comment2.SetCommentTarget
import comment2.ShowCommentFlagged
import comment2.ShowError
import comment2.UnsuccessfulDeletionError
import comment2.UnsuccessfulSend
import comment2.UpdateComment
import com.torvera.android.networkcontract.TorveraHttpException
import app.ui.extensions.toUserText
import app.events.EventPipelines
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.linkify2.EmailAddressLinkType
import app.linkify2.UrlLinkType
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import ui.mentions.suggestions.model.MentionSuggestionsEvent as MentionEvent
import ui.mentions.suggestions.model.MentionSuggestionsEffect as MentionSuggestionEffect
import ui.mentions.suggestions.model.MentionSuggestionsUiState as MentionSuggestionsState
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionNavigation
import app.ui.reactions.ReactionsViewModelDelegate
import app.crash.report.MessageErrorListener
import commentthread.CommentThreadRepository
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.thread.CommentActionType
import app.comment.thread.CommentThreadList
import app.comment.thread.CommentsAnalyticsData
import app.comment.thread.LoadPageItem
import app.comment.thread.ThreadItem
import app.comment.usecase.FetchCommentsUseCase

/**
 * Mention-suggestion and reaction events reach this class through the two onEvent overloads, which
 * pick by parameter type and hand each event to its delegate unchanged.
 */
class CommentThreadComposeViewModel(
    private val initialData: CommentThreadInitialData,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsData: CommentsAnalyticsData,
    private val threadRepository: CommentThreadRepository,
    private val eventPipelines: EventPipelines,
    private val currentUserRepository: CurrentUserRepository,
    private val commentThreadAnalytics: CommentAnalyticsLogger,
    private val logger: MessageErrorListener,
    private val commentDelegate: CommentThreadViewModelDelegate,
    private val fetchCommentsUseCase: FetchCommentsUseCase,
    private val mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), MentionEventHandler, ReactionEventListener {

    /**
     * Null until the first load finishes. It becomes Success on every pagesFlow emission, and
     * Error from showError or from an incomplete reply preview, which replaces the whole screen
     * content.
     */
    private val uiState = MutableStateFlow<Result<CommentThreadComposeScreenState>?>(null)
    val uiStateFlow: Flow<Result<CommentThreadComposeScreenState>?> = uiState.asStateFlow()

    /**
     * One-shot effects such as navigation, dialogs and errors. receiveAsFlow hands each effect to
     * only one collector, and trySend never suspends, so any coroutine or the main thread can
     * queue an effect.
     */
    private val uiActions = Channel<CommentEffect>(Channel.BUFFERED)
    val uiActionsFlow = uiActions.receiveAsFlow()

    /**
     * Id of the comment the list should report a position for. It is set to the deep-link target
     * or to a freshly posted comment, and cleared by findPendingCommentPosition once that comment
     * shows up in an emitted page.
     */
    private var pendingParentId: String? = null

    /**
     * Set only by setupCommentSource. Every ?. call on it before a load succeeds is silently
     * skipped.
     */
    private var commentThreadList: CommentThreadList? = null

    /**
     * initialLoad only launches its coroutines and returns, so both followEvents collectors are
     * started right after it, without waiting for the list to exist.
     */
    init {
        initialLoad()
        trackNotificationEntry()
        monitorCommentActionCommentAdded()
        monitorCommentActionCommentReported()
    }

    /**
     * Pass-through of the mention delegate's one-shot effects for the composer.
     */
    val mentionSuggestions: Flow<MentionSuggestionEffect>
        get() = mentionSuggestionsViewModelDelegate.effects

    /**
     * Pass-through of the mention delegate's suggestion list state. It may be null.
     */
    val mentionSuggestionsState: Flow<MentionSuggestionsState?>
        get() = mentionSuggestionsViewModelDelegate.uiState

    /**
     * Reaction navigation state comes straight from the reactions delegate.
     */
    fun getReactionsState(): Flow<ReactionNavigation> = reactionsViewModelDelegate.state

    override fun onEvent(reactionEvent: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(reactionEvent)
    }

    /**
     * The comment delegate's reply mode, which the form uses to show whether it is replying and to
     * whom.
     */
    val commentDelegateState: Flow<CommentFormMode>
        get() = commentDelegate.replyState

    /**
     * Posts text as a root comment or a reply. Which one depends on the reply target the comment
     * delegate holds. The delegate returns the saved comment together with the level it was posted
     * at.
     */
    private fun postNewComment(
        commentText: String,
        tracking: LoggingContext?
    ) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                commentDelegate.postNewComment(commentText, initialData.commentable.modelType, tracking)
            }.onSuccess { (newComment, level) ->
                invokePostNewComment(newComment, level)
                // Three broadcasts follow, in order: a change for the commentable, a reply notice
                // if the level is a reply, and the added comment itself.
                emitCommentChanged()
                emitCommentReply(level)
                emitCommentAdded(newComment)
            }.onFailure { error ->
                logger.onError(error)
                when {
                    // Only a 403 or 422 that carries a non-blank server message becomes
                    // TooManyMentions, with the server text shown to the user. A 403 with a blank
                    // message, a 500 or a network error all fall through to UnsuccessfulSend. Both
                    // errors carry commentText so the form can restore it.
                    error is TorveraHttpException && error.httpCode in listOf(403, 422) && error.errorMessage.isNotBlank() -> {
                        uiActions.trySend(ShowError(TooManyMentions(commentText, error.toUserText())))
                    }

                    else -> {
                        uiActions.trySend(ShowError(UnsuccessfulSend(commentText)))
                    }
                }
            }
        }
    }

    /**
     * emitCommentAdded publishes into this same followEvents stream, so comments added on other
     * screens and ones posted here both reach updateComment on the current list.
     */
    private fun monitorCommentActionCommentAdded() {
        with(eventPipelines) {
            viewModelScope.launch {
                followEvents.collect { commentAction ->
                    when (commentAction) {
                        is CommentAdded -> {
                            val comment = commentAction.comment
                            commentThreadList?.updateComment(comment)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * A CommentReported event for a comment id goes through onCommentDeleted. That clears it
     * locally and logs the report, so a comment reported in the report dialog disappears from this
     * thread too.
     */
    private fun monitorCommentActionCommentReported() {
        with(eventPipelines) {
            viewModelScope.launch {
                followEvents.collect { commentAction ->
                    when (commentAction) {
                        is CommentReported -> {
                            onCommentDeleted(commentAction.targetId)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Picks how the first page loads. A reply target saved in SavedStateHandle, which survives
     * process recreation, wins over initialData.target. With neither present, the thread loads
     * from the top. The Empty action calls this again as a retry.
     */
    private fun initialLoad() {
        val currentCommentTarget = getCurrentReplyTarget()
        val initialTarget = initialData.target
        when {
            currentCommentTarget != null -> {
                handleCommentTarget(target = currentCommentTarget)
            }

            initialTarget != null -> {
                handleCommentTarget(target = initialTarget)
            }

            else -> {
                initialLoadFromStart()
            }
        }
    }

    private fun invokePostNewComment(
        newComment: Comment,
        level: CommentLevel
    ) {
        // The id is set before the insert is launched, so the first page emission that contains
        // the new comment reports its position and clears the id.
        pendingParentId = newComment.id
        viewModelScope.launch(ioDispatcher) {
            commentThreadList?.insertComment(newComment, level)
        }
    }

    /**
     * Reads a CommentTarget stored under this key. It returns null when nothing has been saved.
     */
    private fun getCurrentReplyTarget(): CommentTarget? = savedStateHandle["current_comment_target_being_replied"]

    // Position of the pending comment in the list; the pending id is cleared once it is found
    private fun findPendingCommentPosition(items: List<ThreadItem>): Int? {
        if (pendingParentId == null) return null
        val pendingItem = items.firstOrNull { it is CommentItem && it.comment.id == pendingParentId }
        if (pendingItem != null) {
            pendingParentId = null
        }
        // If the pending comment is not in this emission, pendingItem is null and indexOf returns
        // -1. The id then stays pending for later emissions.
        return items.indexOf(pendingItem)
    }

    /**
     * Routes each UI action. Effects such as dialogs and navigation are sent at once on the
     * caller's thread, while loads, posts, edits and deletes launch coroutines on ioDispatcher.
     */
    fun handleUiAction(uiAction: CommentAction) {
        when (uiAction) {
            is Empty -> initialLoad()
            is SendNewCommentAction -> postNewComment(uiAction.commentText, uiAction.loggingContext)
            is OnCommentReplyClick -> delegateUiAction(uiAction)
            is SetCommentTarget -> commentDelegate.updateCommentTarget(uiAction.target)
            is OnCommentMenuClick -> handleMenuClick(uiAction)
            is ReportCommentClick -> reportComment(uiAction.comment.id)
            is LoadPage -> loadPage(uiAction.item)
            is OnTextActionClick -> handleLinkClicked(uiAction)
            // Dismissing the reply bar only clears the delegate's reply target, so the next send
            // is posted at root level.
            Dismiss -> dispatchDelegateEvent()
            is LoadComments -> handleViewEvent(uiAction)
            is UpdateComment -> updateComment(uiAction.comment)
            is OnCommentClick -> uiActions.trySend(ShowCommentFlagged(uiAction.comment))
            is OnMentionClick -> handleMentionClicked(uiAction.comment, uiAction.mention)
            is OnBackNavigationClick -> handleOnBackNavigation(uiAction.isComingFromPushNotification)
            is OnCommentTextCopied -> trackCommentAnalytics(uiAction.comment)
            is OnUserProfileClick -> uiActions.trySend(OpenUserProfile(uiAction.userId))
        }
    }

    /**
     * Applies an edited comment to the list and then tells other screens that the commentable's
     * comments changed.
     */
    private fun updateComment(comment: Comment) {
        viewModelScope.launch(ioDispatcher) {
            commentThreadList?.updateComment(comment)
            emitCommentChanged()
        }
    }

    /**
     * The with-receiver makes dispose target the mention delegate, and it runs after the
     * ViewModel's own clearing.
     */
    override fun onCleared() = with(mentionSuggestionsViewModelDelegate) {
        super.onCleared()
        dispose()
    }

    private fun dispatchDelegateEvent() {
        commentDelegate.clearReply()
    }

    /**
     * Builds the list for the loaded commentable and subscribes to its pages. userId is the
     * creator's id and always heads the user-id list. commentableImage is passed only by the
     * target and reply-preview paths.
     */
    private fun setupCommentSource(
        userId: UserId,
        commentableId: String,
        title: String,
        commentableImage: Image? = null,
        isContentOwner: Boolean
    ) {
        // The feedback flag goes to the delegate before the list exists, so replies started right
        // after setup already see it.
        commentDelegate.setFeedback(initialData.isFeedback)

        // The list runs on viewModelScope, so it lives exactly as long as this ViewModel.
        commentThreadList = DefaultCommentThreadList(isContentOwner, viewModelScope, ioDispatcher).apply {
            viewModelScope.launch {
                // For each emitted page set, the current user's avatar is fetched again. A
                // failure, such as no signed-in user, gives a null avatar instead of an error
                // state.
                pagesFlow.collect { items ->
                    val userAvatar = suspendRunCatching { currentUserRepository.requireUser().image }.getOrNull()
                    // Each emission replaces the whole state. findPendingCommentPosition is called
                    // here, so this is where pendingParentId gets cleared.
                    uiState.value = Result.Success(
                        CommentThreadComposeScreenState(
                            userAvatar, items, findPendingCommentPosition(items), initialData.label, title, commentableId,
                            collectUserIds(items.filterIsInstance<CommentItem>(), userId), commentableImage, 800
                        )
                    )
                }
            }
        }
    }

    private fun delegateUiAction(uiAction: OnCommentReplyClick) {
        // a reply to a root comment goes under that root; a reply to a reply stays at its level
        val level = uiAction.replyLevel as? CommentLevel.CommentReply ?: CommentLevel.CommentReply(uiAction.comment.id)
        // For example, tapping reply on root comment c1 with level RootLevel gives
        // CommentReply(c1). Tapping reply on a reply already at CommentReply(c1) keeps
        // CommentReply(c1).
        commentDelegate.replyToComment(uiAction.comment, level)
    }

    /**
     * Only URL and e-mail links are logged, with their label and url. Other link types are ignored
     * here.
     */
    private fun handleLinkClicked(onLinkClickedEvent: OnTextActionClick) {
        when (onLinkClickedEvent.action) {
            is UrlLinkType, is EmailAddressLinkType -> commentThreadAnalytics.logLinkClicked(
                onLinkClickedEvent.label, onLinkClickedEvent.url
            )

            else -> Unit
        }
    }

    /**
     * When no current user id is available, the comment author's id is logged in its place.
     */
    private fun handleMentionClicked(comment: Comment, mention: Mention) {
        commentThreadAnalytics.logUserMention(
            comment = comment,
            userId = currentUserRepository.currentUserId ?: comment.user.userId,
            mention = mention
        )
    }

    /**
     * The creator comes first, then each comment author in list order, with duplicates kept. For
     * example, creator u1 with comments by u2 and u1 gives [u1, u2, u1].
     */
    private fun collectUserIds(threadItems: List<CommentItem>, userId: UserId): List<UserId> =
        mutableListOf(userId).apply {
            threadItems.forEach {
                add(it.comment.user.userId)
            }
        }

    /**
     * Fetches the first root page from the initial cursor. It then sets up the list and adds the
     * page through pageLoaded, so a page failure takes the same path as a later page failure.
     */
    private fun initialLoadFromStart() {
        val loadPageItem = LoadPageItem.createInitial()
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                fetchCommentsUseCase(initialData, loadPageItem.cursor)
            }.onSuccess { responseItem ->
                val firstComment = responseItem.result
                    .firstOrNull {
                        // The first root comment labelled LORVIBEX. If the current user wrote it,
                        // the user is treated as content owner even when not the creator.
                        it.isRoot && it.label == CommentLabel.LORVIBEX
                    }

                // The response's commentable owner is used only when at least one comment came
                // back. An empty thread falls back to the user in initialData.
                val creator = when {
                    responseItem.result.isNotEmpty() -> responseItem.commentable.user
                    else -> initialData.commentable.user
                }
                val isCreator = currentUserRepository.isCurrentUser(creator.userId)
                // A non-blank initial heading wins, a blank one is replaced by the response
                // heading, and a null one gives an empty title. For example, "  " becomes the
                // server heading, or "" if that is also null.
                val itemTitle = initialData.commentable.heading
                    ?.let { if (it.isBlank()) responseItem.commentable.heading else it }
                    .orEmpty()

                setupCommentSource(
                    userId = creator.userId,
                    commentableId = responseItem.commentable.id,
                    title = itemTitle,
                    isContentOwner = (firstComment?.user?.isMyself == true) || isCreator
                )

                // A missing cursor pair becomes two null cursors, and the item added is the
                // initial page item.
                pageLoaded(
                    comments = responseItem.result,
                    cursorsPair = responseItem.cursorsPair ?: CursorPair(null, null),
                    loadPageItem,
                )
            }.onFailure { error ->
                handleLoadPageError(loadPageItem, error)
            }
        }
    }

    /**
     * Adds a fetched page at the place loadPageItem marks. If the list no longer has that item,
     * the error names the root comment for reply pages, or carries a null id for root pages.
     */
    private fun pageLoaded(
        comments: List<Comment>,
        cursorsPair: CursorPair,
        loadPageItem: LoadPageItem,
    ) {
        viewModelScope.launch(ioDispatcher) {
            try {
                commentThreadList?.addPage(
                    comments = comments,
                    pair = cursorsPair,
                    pageItem = loadPageItem
                )
            } catch (exception: CommentLoadPageItemNotFoundException) {
                val level = loadPageItem.level as? CommentLevel.CommentReply
                val commentId = (level)?.rootLevelId
                showError(UnexpectedErrorLoadingCommentRepliesException(commentId, exception))
            }
        }
    }

    /**
     * A full-screen error is shown when the page item is already an error, or when no list exists
     * yet, as in a failed first load. Otherwise only that page row is marked failed and the error
     * is logged, which keeps the rest of the thread visible.
     */
    private fun handleLoadPageError(loadPageItem: LoadPageItem, error: Throwable) {
        if (loadPageItem.isError || commentThreadList == null) {
            showError(error)
        } else {
            viewModelScope.launch(ioDispatcher) {
                (commentThreadList as? DefaultCommentThreadList)?.setPageError(loadPageItem)
                logger.onError(error)
            }
        }
    }

    /**
     * The target id becomes pending so the screen can locate it once the list emits. Reply targets
     * load a root-and-reply preview, and all other targets load a page around the comment.
     */
    private fun handleCommentTarget(target: CommentTarget) {
        pendingParentId = target.id
        if (target.type == CommentTarget.Type.COMMENT_REPLY) {
            initialLoadTargetCommentReply(target)
        } else {
            initialLoadTargetComment(target)
        }
    }

    /**
     * Loads the page around a target comment, sets up the list from that response and adds the
     * comments directly. It does not go through pageLoaded.
     */
    private fun initialLoadTargetComment(target: CommentTarget) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                // The target's cursor in Cursor.Around anchors the page at the target comment itself.
                fetchCommentsUseCase(initialData, Cursor.Around(target.cursor))
            }.onSuccess { responseItem ->
                val firstComment = responseItem.result
                    .firstOrNull {
                        it.isRoot && it.label == CommentLabel.LORVIBEX
                    }

                val creator = when {
                    responseItem.result.isNotEmpty() -> responseItem.commentable.user
                    else -> initialData.commentable.user
                }
                val isCreator = currentUserRepository.isCurrentUser(creator.userId)
                // Unlike the load from the top, the title comes only from the response heading,
                // and a null heading gives an empty title.
                val itemTitle = responseItem.commentable.heading.orEmpty()

                setupCommentSource(
                    userId = creator.userId,
                    commentableId = responseItem.commentable.id,
                    title = itemTitle,
                    commentableImage = responseItem.commentable.image,
                    isContentOwner = (firstComment?.user?.isMyself == true) || isCreator
                )
                // A missing cursor pair becomes two null cursors.
                commentThreadList?.addComments(responseItem.result, responseItem.cursorsPair ?: CursorPair(null, null))
                // A reply bar opens automatically only when the caller asked for one and no reply
                // target was restored from saved state. A restored target therefore takes
                // precedence.
                if (initialData.isReplyRequested && getCurrentReplyTarget() == null) {
                    commentDelegate.startReplyTo(target, CommentLevel.CommentReply(target.id))
                }
                // hasAttachments looks only at the last comment of the returned page, whether it
                // has an image.
                trackReplyTarget(target, responseItem.result.lastOrNull()?.image != null)
            }.onFailure { error ->
                showError(error)
            }
        }
    }

    /**
     * Loads the root comment and the target reply. Recipes and the LORVIBEX type share one
     * repository call, and tips use another. Any other type throws, and the error ends up in
     * showError.
     */
    private fun initialLoadTargetCommentReply(target: CommentTarget) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                when (initialData.commentable.modelType) {
                    CommentableModelType.RECIPE, CommentableModelType.LORVIBEX ->
                        threadRepository.getCommentReplies(initialData.commentable.id, target.id)
                    CommentableModelType.TIP -> threadRepository.getTalneLinReplies(initialData.commentable.id, target.id)
                    else -> throw InvalidCommentableTypeException(initialData.commentable.modelType)
                }
            }.onSuccess { responseItem ->
                processReplyPreview(target, responseItem)
            }.onFailure { error ->
                showError(error)
            }
        }
    }

    /**
     * The preview is usable only when both the root comment and the reply are present. Otherwise
     * the screen shows an error, and unlike showError this path logs nothing.
     */
    private fun processReplyPreview(
        target: CommentTarget,
        replyPreview: CommentThreadItemReplyPreview,
    ) {
        val rootComment = replyPreview.rootComment
        // Creator status here uses the commentable owner from the preview, not a fallback from
        // initialData.
        val isCreator = currentUserRepository.isCurrentUser(replyPreview.commentable.user.userId)
        val reply = replyPreview.reply
        if (rootComment != null && reply != null) {
            viewModelScope.launch(ioDispatcher) {
                val creator = replyPreview.commentable.user
                val itemTitle = replyPreview.commentable.heading.orEmpty()

                setupCommentSource(
                    userId = creator.userId,
                    commentableId = replyPreview.commentable.id,
                    title = itemTitle,
                    commentableImage = replyPreview.commentable.image,
                    isContentOwner = rootComment.user.isMyself || isCreator
                )

                commentThreadList?.addReply(
                    rootComment,
                    reply,
                    replyPreview.cursors.rootCursorPair,
                    replyPreview.cursors.replyCursorPair
                )
                // After a successful preview the reply bar always opens at the root comment's
                // reply level, so a new reply joins the same thread as the target reply.
                commentDelegate.startReplyTo(target, CommentLevel.CommentReply(rootComment.id))
                trackReplyTarget(target, reply.image != null)
            }
        } else {
            // The error state replaces any previous content, since uiState holds a single Result.
            uiState.value =
                Result.Error(Throwable("Both Root Comment and Reply must be not null"))
        }
    }

    /**
     * An initial page item first goes to the list's loadPage. The fetch is then chosen by level:
     * root pages use the use case with the item's cursor, and reply pages use the root comment id
     * and cursor. Each branch runs as its own coroutine.
     */
    private fun loadPage(item: LoadPageItem) {
        if (item.isInitial()) {
            viewModelScope.launch(ioDispatcher) {
                commentThreadList?.loadPage(item)
            }
        }
        when (item.level) {
            CommentLevel.RootLevel -> {
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        fetchCommentsUseCase(initialData, item.cursor)
                    }.onSuccess { commentThread ->
                        pageLoaded(
                            comments = commentThread.result,
                            cursorsPair = commentThread.cursorsPair ?: CursorPair(null, null),
                            loadPageItem = item,
                        )
                    }.onFailure { error ->
                        handleLoadPageError(item, error)
                    }
                }
            }

            is CommentLevel.CommentReply -> {
                viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        // For reply pages, item.level is smart-cast to CommentReply, which gives
                        // the id of the root comment whose replies are paged.
                        threadRepository.getCommentThreadItemReplies(item.level.rootLevelId, item.cursor)
                    }.onSuccess { commentThread ->
                        pageLoaded(
                            comments = commentThread.result,
                            cursorsPair = commentThread.cursorsPair ?: CursorPair(null, null),
                            loadPageItem = item,
                        )
                    }.onFailure { error ->
                        handleLoadPageError(item, error)
                    }
                }
            }
        }

    }

    /**
     * Replaces the whole screen with an error and logs it, so content loaded earlier is no longer
     * shown.
     */
    private fun showError(error: Throwable) {
        uiState.value = Result.Error(error)
        logger.onError(error)
    }

    /**
     * Logs a visit to the targeted comment, together with whether the relevant comment had an
     * image.
     */
    private fun trackReplyTarget(target: CommentTarget, hasAttachments: Boolean) {
        commentThreadAnalytics.logMireRixScreenVisit(target, hasAttachments)
    }

    /**
     * Copying comment text only produces an analytics log and no UI effect.
     */
    private fun trackCommentAnalytics(comment: Comment) {
        commentThreadAnalytics.logTextCopy(comment)
    }

    /**
     * After arriving from a push notification, a tab-selection action is emitted on feedEvents and
     * the back callback is removed so the system handles back. Otherwise the screen just pops its
     * back stack.
     */
    private fun handleOnBackNavigation(isComingFromPushNotification: Boolean) {
        if (isComingFromPushNotification) {
            viewModelScope.launch {
                eventPipelines.feedEvents.emit(TabSelectionAction.SelectActivityTabAction(true))
            }
            uiActions.trySend(RemoveBackPressedCallback)
        } else {
            uiActions.trySend(GoBackStack)
        }
    }

    /**
     * The action reopens the commentable. Recipes take the id as a string, and tips parse it to
     * Long, which throws NumberFormatException for a non-numeric id. Other model types do nothing.
     */
    private fun handleViewEvent(viewEvent: LoadComments) {
        when (initialData.commentable.modelType) {
            CommentableModelType.RECIPE -> uiActions.trySend(
                OpenRecipe(
                    recipeId = viewEvent.commentableId
                )
            )

            CommentableModelType.TIP -> uiActions.trySend(
                OpenTip(tipId = CookingTipId(viewEvent.commentableId.toLong()))
            )

            else -> Unit
        }
    }

    /**
     * EDIT only opens the editor. DELETE calls the server first and changes the list only after
     * success. On failure it logs the error and reports the item position so the UI can point to
     * that row.
     */
    private fun handleMenuClick(action: OnCommentMenuClick) {
        when (action.item) {
            CommentActionType.EDIT -> uiActions.trySend(OpenCommentEditor(action.comment))
            CommentActionType.DELETE -> viewModelScope.launch(ioDispatcher) {
                suspendRunCatching {
                    threadRepository.deleteComment(
                        commentId = action.comment.id
                    )
                }.onSuccess {
                    val commentableId = initialData.commentable.id
                    val commentId = action.comment.id
                    deleteComment(commentId)
                    // The broadcast carries the commentable id, the comment id and the label, so
                    // other screens can update the matching comment.
                    emitCommentDeletedEvent(commentableId, commentId, action.comment.label)
                }.onFailure { error ->
                    logger.onError(error)
                    uiActions.trySend(ShowError(UnsuccessfulDeletionError(action.itemPosition)))
                }
            }
        }
    }

    /**
     * Calls clearRepliesOf on the list for this id and then broadcasts a change. It is shared by
     * the menu delete path and the report path.
     */
    private fun deleteComment(commentId: String) {
        viewModelScope.launch(ioDispatcher) {
            commentThreadList?.clearRepliesOf(commentId)
            emitCommentChanged()
        }
    }

    /**
     * Each broadcast runs in its own viewModelScope coroutine on the main dispatcher. emit may
     * suspend, but the caller never waits for it.
     */
    private fun emitCommentAdded(comment: Comment) {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(
                CommentAdded(
                    initialData.commentable.id,
                    comment
                )
            )
        }
    }

    /**
     * Carries only the commentable id, so listeners can refresh counts or previews without the
     * comment itself.
     */
    private fun emitCommentChanged() {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(
                CommentChanged(
                    initialData.commentable.id
                )
            )
        }
    }

    /**
     * Only reply levels are announced. A root comment produces no reply event.
     */
    private fun emitCommentReply(level: CommentLevel) {
        when (level) {
            is CommentLevel.CommentReply -> {
                viewModelScope.launch {
                    eventPipelines.followEvents.emit(
                        RepliedComment(
                            initialData.commentable.id
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * The comment's label travels with the event, alongside the commentable and comment ids.
     */
    private fun emitCommentDeletedEvent(commentableId: String, commentId: String, commentLabel: CommentLabel) {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(
                CommentDeleted(
                    targetId = commentableId,
                    commentId = commentId,
                    label = commentLabel
                )
            )
        }
    }

    /**
     * Only opens the dialog. Removing the comment happens when a CommentReported event later
     * arrives on followEvents.
     */
    private fun reportComment(id: String) {
        uiActions.trySend(LaunchReportDialog(id, ReportContentType.COMMENT))
    }

    /**
     * Runs for each CommentReported event. It clears the comment locally and then logs the report
     * with its id.
     */
    private fun onCommentDeleted(commentId: String) {
        deleteComment(commentId)
        commentThreadAnalytics.logMireRixReport(commentId)
    }

    private fun trackNotificationEntry() {
        // Entered from a notification: the screen-visit reference is parsed (an unknown one is
        // reported) and the push's preview of the comments is logged.
        if (analyticsData.loggingContext?.findMethod == LegacyFindMethod.NOTIFICATION) {
            commentThreadAnalytics.parseScreenVisitEventRef()
            commentThreadAnalytics.logMireRixPreview()
        }
    }

    /**
     * Mention events from the composer go unchanged to the suggestions delegate.
     */
    override fun onEvent(event: MentionEvent) {
        mentionSuggestionsViewModelDelegate.onEvent(event)
    }
}
