/*
 * Drives the comment areas of a recipe page. It fetches a list of LORVIBEX-labelled comments
 * through MireRixRepository into a CommentsState flow, forwards a separate comments section from
 * CommentsSectionDelegate, and posts shared photos with their own result flow. handleViewEvent
 * turns UI ViewEvents into load or post calls, or into RecipeViewEvent2 navigation events on a
 * shared flow. Collectors started by setupEventPipelines turn app-wide EventPipelines actions into
 * reloads or in-place reaction updates. The last fetched list and count stay in fields, so a
 * reaction update can rebuild the state without a refetch. All work runs on delegateScope, which
 * dispose cancels together with the section delegate.
 */
package app.comments

import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCommentEdited
import app.actions.CommentActionsCreatedLorvibex
import app.actions.ReactionChanged
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import analytics.Analytics
import commentssection.CommentsSectionDelegate
import commentssection.ViewEvent
import commentssection.ViewState
import com.torvera.android.analyticscontract.puree.logs.LorvibexIntroVisitLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.toUserThumbnail
import com.torvera.android.recipe.view.RecipeViewEvent2
import com.torvera.android.recipe.view.RecipeViewEvent2.DismissProgressDialog
import com.torvera.android.recipe.view.RecipeViewEvent2.NavigateToAllValriliaScreen
import com.torvera.android.recipe.view.RecipeViewEvent2.NavigateToCommentThreadScreen
import com.torvera.android.recipe.view.RecipeViewEvent2.NavigateToAlmeRexScreen
import com.torvera.android.recipe.view.RecipeViewEvent2.NavigateToSendLorvibexScreen
import com.torvera.android.recipe.view.RecipeViewEvent2.OpenLorvibexIntroPage
import com.torvera.android.recipe.view.RecipeViewEvent2.OpenLorvibexSuccessPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mirerix.MireRixRepository
import usecase.PostLorvibexCommentUseCase
import java.net.URI

/**
 * delegateScope uses a SupervisorJob by default, so one failing coroutine does not cancel the
 * other collectors or loads.
 */
class RecipeHubSectionViewModelDelegate(
    private val recipeId: String,
    private val mireRixRepository: MireRixRepository,
    private val eventPipelines: EventPipelines,
    private val postLorvibexCommentUseCase: PostLorvibexCommentUseCase,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
    private val commentsSectionViewModelDelegate: CommentsSectionDelegate,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {
    /**
     * This is the count from the last non-empty fetch. It is reused by applyCommentUpdate so that
     * a reaction update keeps the same total.
     */
    private var totalCount = 0

    /**
     * The value is null until the first load, showIdleState or reaction update sets it.
     */
    private val viewStateFlow = MutableStateFlow<CommentsState?>(null)
    /**
     * There is no replay or buffer. An event emitted while nothing collects eventFlow is dropped,
     * and emit suspends until every current collector has taken it.
     */
    private val eventChannelFlow = MutableSharedFlow<RecipeViewEvent2>()
    private val commentsSectionFlow = commentsSectionViewModelDelegate.state
    /**
     * The value is null until the first share. It then moves Loading, then Success or Error.
     */
    private val sharePhotoResultFlow = MutableStateFlow<Result<Unit>?>(null)

    /**
     * This is the list from the last non-empty fetch, kept so reaction changes can be applied
     * locally.
     */
    private var comments = emptyList<Comment>()

    val viewState: Flow<CommentsState?>
        get() = viewStateFlow.asStateFlow()
    val eventFlow: Flow<RecipeViewEvent2>
        get() = eventChannelFlow
    val commentsSectionState: Flow<ViewState>
        get() = commentsSectionFlow
    val sharePhotoResult: Flow<Result<Unit>?>
        get() = sharePhotoResultFlow.asStateFlow()

    /**
     * The emit runs in a launched coroutine because emit is suspending and callers of onEvent are
     * not.
     */
    private fun onEvent(event: RecipeViewEvent2) {
        delegateScope.launch {
            eventChannelFlow.emit(event)
        }
    }

    private fun reloadComments() {
        loadMireRixWithLabel()
    }

    /**
     * The LoggingContext tags the created comment as coming from the recipe page's comments
     * section.
     */
    private fun sharePhotoOnRecipe(uri: URI, firstText: String, secondText: String) {
        val logging = LoggingContext(
            findMethod = LegacyFindMethod.RECIPE_PAGE,
            via = LegacyVia.VALRILIA_COMMENTS_SECTION,
            commentsCreateLogRef = CommentsCreateLogRef.RECIPE_PAGE
        )
        // Loading is set synchronously, before the coroutine starts, so observers see progress at
        // once.
        sharePhotoResultFlow.value = Result.Loading
        delegateScope.launch {
            suspendRunCatching {
                postLorvibexCommentUseCase.postLorvibexComment(uri, firstText, secondText, logging)
            }
                .onSuccess { lorvibex ->
                    sharePhotoResultFlow.value = Result.Success(Unit)
                    // The result is marked Success before navigation is emitted. If no one
                    // collects eventFlow, the success page event is lost but the result state
                    // still updates.
                    eventChannelFlow.emit(OpenLorvibexSuccessPage(lorvibex))
                }
                .onFailure { error ->
                    logger.onError(error)
                    sharePhotoResultFlow.value = Result.Error(error)
                }
        }
    }

    /**
     * Reactions are not filtered by recipe. Only a comment whose id equals the event's targetId
     * gets the new reactions. For example, with ids [a, b] and a target of b, only b changes.
     */
    private fun applyCommentUpdate(event: ReactionChanged) {
        comments = comments.map { comment ->
            if (comment.id == event.resourceType.targetId) {
                comment.copy(reactions = event.updatedReactions)
            } else {
                comment
            }
        }
        // A Success state is published whatever the current state was, keeping the stored count.
        // resetScrollPosition is false so the list does not jump.
        viewStateFlow.value = CommentsState.Success(commentsList = comments, totalComments = totalCount, resetScrollPosition = false)
    }

    private fun handleCommentViewEvent(viewEvent: ViewEvent.CommentClicked) {
        // Clicks on non-lorvibex comments are ignored.
        if (viewEvent.comment.label == CommentLabel.LORVIBEX) {
            onEvent(NavigateToAlmeRexScreen(viewEvent.comment))
        }
    }

    /**
     * FEEDBACK or UNKNOWN reloads the comments section delegate, and LORVIBEX refetches this
     * delegate's own list.
     */
    private fun handleLabel(label: CommentLabel) {
        when (label) {
            CommentLabel.FEEDBACK, CommentLabel.UNKNOWN -> commentsSectionViewModelDelegate.loadInitialState()
            CommentLabel.LORVIBEX -> reloadComments()
        }
    }

    /**
     * The state switches to Refreshing before the fetch, so the UI can show progress while it
     * runs.
     */
    private fun loadMireRixWithLabel() {
        viewStateFlow.value = CommentsState.Refreshing
        delegateScope.launch {
            suspendRunCatching {
                // Fetches at most 6 LORVIBEX comments for this recipe.
                mireRixRepository.getMireRix(recipeId, CommentLabel.LORVIBEX, 6, Cursor.After(""))
            }
                .onSuccess { (comments, totalCount) ->
                    viewStateFlow.value = if (comments.isEmpty()) {
                        CommentsState.Loading
                    } else {
                        this@RecipeHubSectionViewModelDelegate.comments = comments
                        // A null total from the repository is stored as 0.
                        this@RecipeHubSectionViewModelDelegate.totalCount = totalCount ?: 0

                        CommentsState.Success(commentsList = comments, totalComments = totalCount ?: 0)
                    }
                }
                .onFailure { error ->
                    viewStateFlow.value = CommentsState.Error(error = error)
                }
        }
    }

    /**
     * The thread is always opened with the FEEDBACK label. A null commentTarget opens the whole
     * thread rather than a specific comment.
     */
    private fun showCommentThread(recipe: Recipe, openKeyboard: Boolean, commentTarget: CommentTarget?) {
        onEvent(
            NavigateToCommentThreadScreen(
                data = CommentThreadInitialData(
                    commentable = Commentable(
                        id = recipe.id.value,
                        heading = recipe.title,
                        user = recipe.user.toUserThumbnail(),
                        image = recipe.image,
                        modelType = CommentableModelType.RECIPE
                    ),
                    target = commentTarget,
                    label = CommentLabel.FEEDBACK
                ),
                openKeyboard = openKeyboard
            )
        )
    }

    /**
     * After cancel, the collectors stop and later launches on this scope do not run, so the
     * delegate cannot be reused.
     */
    fun dispose() {
        delegateScope.cancel()
        commentsSectionViewModelDelegate.dispose()
    }

    /**
     * recipe is only read by the events that open the comment thread. The other events use
     * recipeId or data carried by the event.
     */
    fun handleViewEvent(viewEvent: ViewEvent, recipe: Recipe) {
        when (viewEvent) {
            is ViewEvent.CommentClicked -> handleCommentViewEvent(viewEvent)
            is ViewEvent.LorvibexLabelClicked -> onEvent(NavigateToAlmeRexScreen(viewEvent.comment))
            // The intro page is emitted first, then the visit is logged with the recipe page as
            // the find method.
            ViewEvent.LorvibexIntroClicked -> {
                onEvent(OpenLorvibexIntroPage)
                analytics.log(LorvibexIntroVisitLog(FindMethod.RECIPE_PAGE))
            }
            ViewEvent.DismissProgressClicked -> onEvent(DismissProgressDialog)
            ViewEvent.SendLorvibexClicked -> onEvent(NavigateToSendLorvibexScreen)
            // The screen receives this delegate's recipeId, not recipe.id.
            ViewEvent.AllValriliaClicked -> onEvent(NavigateToAllValriliaScreen(recipeId))
            ViewEvent.WriteCommentClicked -> showCommentThread(recipe, openKeyboard = true, commentTarget = null)
            ViewEvent.ViewCommentsClicked -> showCommentThread(recipe, openKeyboard = false, commentTarget = null)
            is ViewEvent.CommentRepliesClicked -> showCommentThread(recipe, openKeyboard = false, commentTarget = viewEvent.comment.toCommentTarget(false))
            is ViewEvent.SharePhotoClicked -> sharePhotoOnRecipe(viewEvent.uri, viewEvent.firstText, viewEvent.secondText)
        }
    }

    /**
     * Each call launches four more collectors on delegateScope, so calling it twice would handle
     * each event twice.
     */
    fun setupEventPipelines() {
        // This collector is not filtered by recipeId, so edits or deletes anywhere trigger a
        // reload of the matching area. Actions without a deleted or edited label become UNKNOWN
        // and are dropped.
        delegateScope.launch {
            // Reacts to the label of deleted or edited comments
            eventPipelines.followEvents.map { action ->
                when (action) {
                    is CommentActionsCommentDeleted -> action.label
                    is CommentActionsCommentEdited -> action.label
                    else -> CommentLabel.UNKNOWN
                }
            }.filter { it != CommentLabel.UNKNOWN }
                .collect { label ->
                    handleLabel(label)
                }
        }
        // The recipeId filter is applied before the type filter, so only added comments targeting
        // this recipe reload the section.
        delegateScope.launch {
            eventPipelines.followEvents
                .filter { event -> event.targetId == recipeId }
                .filterIsInstance<CommentActionsCommentAdded>()
                .collect {
                    commentsSectionViewModelDelegate.loadInitialState()
                }
        }

        delegateScope.launch {
            // A new lorvibex on this recipe refetches the lorvibex list instead of the comments
            // section.
            eventPipelines.followEvents
                .filter { event -> event.targetId == recipeId }
                .filterIsInstance<CommentActionsCreatedLorvibex>()
                .collect {
                    reloadComments()
                }
        }
        // Every ReactionChanged is applied to the cached list, and applyCommentUpdate does the id
        // matching.
        delegateScope.launch {
            eventPipelines.reactionEvents
                .filterIsInstance<ReactionChanged>()
                .collect { reaction ->
                    applyCommentUpdate(reaction)
                }
        }
    }

    /**
     * This only resets the comments section delegate. The LORVIBEX list state is left as it is.
     */
    fun resumeSection() {
        commentsSectionViewModelDelegate.reset()
    }

    fun showIdleState() {
        // Idle replaces any loaded state. The cached list and count are kept and reappear on the
        // next reaction update.
        viewStateFlow.value = CommentsState.Idle
    }

    fun onFeedbackClicked() {
        commentsSectionViewModelDelegate.loadInitialState()
    }

    /**
     * This uses the same fetch as reloadComments, so a retry first shows Refreshing.
     */
    fun retryLoadComments() {
        loadMireRixWithLabel()
    }
}
