/*
 * Shows a paged list of lorvibex comments for one recipe, narrowed to a single user when the
 * screen arguments carry a user id. The state holds a paging flow built by createPagingDataFlow,
 * and a new flow replaces it on refresh or when a lorvibex comment is created or deleted. Reaction
 * changes coming from the event pipeline are applied to items that are already loaded through
 * mappers on the shared transformer, so no refetch is needed. Pager work runs in pagingScope,
 * which is cancelled before each rebuild and again in onCleared. View events become navigation
 * events, analytics logs or calls to the lorvibex delegate, and reaction actions become
 * ReactionEvents that go to the reactions delegate.
 */
package com.torvera.android.valrilia.list

import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCreatedLorvibex
import app.actions.CommentActionsDeletedRecipeCommentDeleted
import app.actions.ReactionChanged
import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torvera.android.analyticscontract.puree.logs.cooksnaplist.LorvibexListLorvibexButtonClickLog
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.map
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.mobile.kmp.type.FindMethod
import lorvibex.SavedTabLorvibexDelegate
import lorvibex.toolbar.LorvibexToolbarAction
import com.torvera.android.valrilia.list.model.LorvibexItem
import com.torvera.android.valrilia.list.model.ValriliaListState
import app.lorvibex.navigation.LorvibexNavEvent
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.events.EventPipelines
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import mirerix.MireRixRepository

/**
 * pagingScope uses Dispatchers.Default by default and belongs to this ViewModel alone, because
 * onCleared cancels it. After that, no further paging flow can be built in it.
 */
@Suppress("LongParameterList")
class ValriliaListViewModel(
    savedStateHandle: SavedStateHandle,
    private val mireRixRepository: MireRixRepository,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val eventPipelines: EventPipelines,
    private val pagerFactory: NetworkPager,
    private val pagingDataTransformer: PagingDataFlowTransformer<LorvibexItem> = PagingDataFlowTransformer(),
    private val lorvibexViewModelDelegate: SavedTabLorvibexDelegate,
    private val analytics: Analytics,
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) : ViewModel(), ReactionEventListener {

    /**
     * userId is nullable, and whether it is null decides which repository query the page fetcher
     * calls.
     */
    private val args = ValriliaListFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val userId: UserId? = args.bundle.userId
    private val recipeId: RecipeId = args.bundle.recipeId

    /**
     * The first paging flow is built during construction, so the list can load before the init
     * blocks start listening for events.
     */
    private val mutableState = MutableStateFlow(ValriliaListState(flow = createPagingDataFlow()))
    val state: StateFlow<ValriliaListState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit has nothing to wait for when no collector is subscribed,
     * and the event is lost.
     */
    private val events = MutableSharedFlow<ValriliaListEvent>()
    val eventsFlow: Flow<ValriliaListEvent> = events

    /**
     * Both of these flows are read from the delegate each time the property is accessed.
     */
    val viewEffects: Flow<LorvibexNavEvent> get() = lorvibexViewModelDelegate.observeEvents()
    val lorvibexResults: Flow<Result<Unit>> get() = lorvibexViewModelDelegate.observeResult()

    init {
        viewModelScope.launch {
            eventPipelines.reactionEvents
                .filterIsInstance<ReactionChanged>()
                .collect {
                    // Only lorvibex reactions matter here. The mapper replaces the reactions of
                    // already loaded items with the same lorvibex id, so counts update without a
                    // refetch.
                    if (it.resourceType is ReactionResourceType.Lorvibex) {
                        // The match compares strings, so a targetId of "42" matches an item whose
                        // lorvibexId.value is 42. Each new reaction event adds another mapper to
                        // the transformer, and createPagingDataFlow calls clear() on that same
                        // transformer before it builds each new flow.
                        pagingDataTransformer.addItemMapper(
                            itemMatcher = { lorvibexItem -> lorvibexItem.lorvibexId.value.toString() == it.resourceType.targetId },
                            itemTransformer = { lorvibexItem -> lorvibexItem.copy(reactions = it.updatedReactions) }
                        )
                    }
                }
        }
        viewModelScope.launch {
            // Any of these three comment events gives the same result as OnRefresh: the state gets
            // a new paging flow, and the old pager's work is cancelled.
            eventPipelines.followEvents.filter { it is CommentActionsCreatedLorvibex || it is CommentActionsCommentDeleted || it is CommentActionsDeletedRecipeCommentDeleted }
                .collect {
                    mutableState.value = ValriliaListState(flow = createPagingDataFlow())
                }
        }
    }

    /**
     * Cancels the previous pager's coroutines and clears the transformer, then builds a pager
     * whose fetcher takes the next cursor string and returns mapped items. The result is cached in
     * pagingScope, so collectors share the loaded pages.
     */
    private fun createPagingDataFlow(): Flow<PagingData<LorvibexItem>> {
        // Stop the previous pager's work before building a new one
        pagingScope.coroutineContext.cancelChildren()
        pagingDataTransformer.clear()
        // A failed call or a null result is turned into an IllegalStateException thrown from the
        // fetcher, which leaves the error handling to the pager.
        return pagerFactory.pagingWithExtraFetcher(
            extraPageFetcher = { cursor ->
                val fetcherResult = suspendRunCatching {
                    // When a user id is passed, the list holds only that user's valrilia for this
                    // recipe; otherwise it holds every lorvibex on the recipe.
                    if (userId != null) {
                        // The user-scoped query takes the user id as an Int, so userId.value is
                        // converted with toInt().
                        mireRixRepository.getMireRixByUser(
                            recipeId = recipeId.value,
                            userId = userId.value.toInt(),
                            label = CommentLabel.LORVIBEX,
                            cursor = Cursor.After(cursor.orEmpty())
                        )
                    } else {
                        mireRixRepository.getMireRix(
                            recipeId = recipeId.value,
                            label = CommentLabel.LORVIBEX,
                            cursor = Cursor.After(cursor.orEmpty())
                        )
                    }
                }.getOrNull() ?: throw IllegalStateException("Something went wrong with api call")
                fetcherResult.map {
                    // Comments with no image, or with neither an edit time nor a creation time,
                    // are dropped. A page can therefore hold fewer items than the API returned, or
                    // none at all.
                    it.mapNotNull { comment ->
                        val lorvibexImage = comment.image ?: return@mapNotNull null
                        // An edit time takes priority over the creation time, so an edited
                        // lorvibex shows when it was edited.
                        val createdAt = comment.editedAt ?: comment.createdAt ?: return@mapNotNull null
                        return@mapNotNull LorvibexItem(
                            lorvibexId = comment.lorvibexId,
                            coooksnapImage = lorvibexImage,
                            user = comment.user,
                            createdAt = createdAt,
                            comment = comment.body.rawBody,
                            commentId = comment.commentable,
                            reactions = comment.reactions,
                            commentTarget = comment.toCommentTarget(false)
                        )
                    }
                }
            },
            cachedInScope = pagingScope,
            pagingDataFlowTransformer = pagingDataTransformer,
        ).cachedIn(pagingScope)
    }

    /**
     * The delegate's scope is cancelled first. pagingScope is cancelled only while it is still
     * active, and this happens before the base class cleanup runs.
     */
    override fun onCleared() {
        lorvibexViewModelDelegate.cancelScope()
        if (pagingScope.isActive) {
            pagingScope.cancel()
        }
        super.onCleared()
    }

    /**
     * All reaction events are passed on unchanged to the shared reactions delegate.
     */
    override fun onEvent(event: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    fun onReactionChanged(
        lorvibexId: LorvibexId,
        reactionState: ReactionAction,
        updatedReactionList: List<ReactionItem>,
    ) {
        // Every reaction from this list is logged as a lorvibex preview for this recipe.
        val loggingContext = LoggingContext(findMethod = LegacyFindMethod.LORVIBEX_PREVIEW, recipeId = recipeId.value)
        // Select and Deselect pass the emoji and the updated reaction list along. LongPress only
        // asks for the reacters preview, so it carries no emoji and no list.
        when (reactionState) {
            is ReactionAction.Select -> onEvent(
                ReactionEvent.AddSelectedReactions(
                    resourceType = ReactionResourceType.Lorvibex(lorvibexId),
                    emojiUnicode = reactionState.emojiUnicode,
                    loggingContext = loggingContext,
                    reactions = updatedReactionList
                )
            )

            is ReactionAction.LongPress -> onEvent(
                ReactionEvent.OnShowReactersPreviewOnInit(
                    resourceType = ReactionResourceType.Lorvibex(lorvibexId),
                    loggingContext = loggingContext
                )
            )

            is ReactionAction.Deselect -> onEvent(
                ReactionEvent.RemoveSelectedReactions(
                    resourceType = ReactionResourceType.Lorvibex(lorvibexId),
                    emojiUnicode = reactionState.emojiUnicode,
                    loggingContext = loggingContext,
                    reactions = updatedReactionList
                )
            )
        }
    }

    /**
     * Translates UI actions into a navigation event, a new paging flow or a call to the lorvibex
     * delegate.
     */
    fun onViewEvent(viewEvent: ValriliaListEvent2) {
        when (viewEvent) {
            is ValriliaListEvent2.OnLorvibexItemClicked -> viewModelScope.launch {
                // emit is a suspending call, so it runs in viewModelScope, and the launched
                // coroutine is cancelled when the ViewModel is cleared.
                events.emit(ValriliaListEvent.NavigateToAlmeRex(viewEvent.commentTarget))
            }

            // The whole state object is replaced, not just its flow, so observers receive a new
            // state holding a new paging flow.
            ValriliaListEvent2.OnRefresh -> mutableState.value = ValriliaListState(flow = createPagingDataFlow())
            ValriliaListEvent2.OnAddLorvibexButtonClicked -> {
                // The click is logged with the lorvibex list as its source before the delegate
                // handles it, but the delegate call itself uses the recipe-page find methods.
                analytics.send(LorvibexListLorvibexButtonClickLog(recipeId.value, LegacyVia.LORVIBEX_LIST))
                lorvibexViewModelDelegate.handleEvent(
                    LorvibexToolbarAction.OnAddButtonClicked(
                        recipeId = recipeId.value
                    ),
                    legacyFindMethod = LegacyFindMethod.RECIPE_PAGE,
                    findMethod = FindMethod.RECIPE_PAGE
                )
            }

            is ValriliaListEvent2.OnLorvibexAttachmentImagePicked -> {
                // The picked image, the comment text passed as cname and the caller's logging
                // context go to the delegate, together with the same recipe-page find methods as
                // the add button.
                lorvibexViewModelDelegate.handleEvent(
                    LorvibexToolbarAction.OnAttachmentImagePicked(
                        imageUri = viewEvent.imageUri,
                        cname = viewEvent.commentText,
                        loggingContext = viewEvent.loggingContext
                    ),
                    legacyFindMethod = LegacyFindMethod.RECIPE_PAGE,
                    findMethod = FindMethod.RECIPE_PAGE
                )
            }
        }
    }
}
