/*
 * Backs a paged list of lorvibex items for one recipe, narrowed to one user when the navigation
 * arguments carry a userId. Pages are fetched from the repository through NetworkPager, turned
 * into items, cached in pagingScope and published through state. Reaction events patch matching
 * items by registering mappers on the shared transformer. Comment create or delete events and
 * refreshes replace the whole flow. Every rebuild first cancels work in pagingScope and clears the
 * transformer, so mappers from the previous flow are dropped.
 */
package app.valrilia.modal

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
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.map
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.mobile.kmp.type.FindMethod
import lorvibex.SavedTabLorvibexDelegate
import lorvibex.toolbar.LorvibexToolbarAction
import app.lorvibex.navigation.LorvibexNavEvent
import app.events.EventPipelines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import mirerix.MireRixRepository
import app.coroutines.suspendRunCatching

/**
 * The paging flow is cached in pagingScope rather than viewModelScope, so its lifetime does not
 * end with the view model by itself and is ended by hand in onCleared.
 */
class ValriliaListModalViewModel(
    savedStateHandle: SavedStateHandle,
    private val mireRixRepository: MireRixRepository,
    private val eventPipelines: EventPipelines,
    private val pagerFactory: NetworkPager,
    private val pagingDataTransformer: PagingDataFlowTransformer<ValriliaListModalItem> = PagingDataFlowTransformer(),
    private val lorvibexViewModelDelegate: SavedTabLorvibexDelegate,
    private val analytics: Analytics,
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : ViewModel() {

    private val navArgs = ValriliaListModalFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val userId: UserId? = navArgs.bundle.userId
    private val recipeId: RecipeId = navArgs.bundle.recipeId

    /**
     * createPagingDataFlow runs while the object is being constructed and reads navArgs, userId
     * and recipeId. Those properties must stay declared above this line so they are set before it
     * runs.
     */
    private val mutableState = MutableStateFlow(ValriliaListState(createPagingDataFlow()))
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            eventPipelines.reactionEvents
                .filterIsInstance<ReactionChanged>()
                .collect { reaction ->
                    if (reaction.resourceType is ReactionResourceType.Lorvibex) {
                        // Each matching reaction event adds one more mapper. Mappers pile up on
                        // the transformer until the next createPagingDataFlow call clears them.
                        pagingDataTransformer.addItemMapper(
                            itemMatcher = { lorvibexItem -> isTargetLorvibex(reaction, lorvibexItem) },
                            itemTransformer = { lorvibexItem -> toUpdatedItem(reaction, lorvibexItem) }
                        )
                    }
                }
        }
        viewModelScope.launch {
            eventPipelines.followEvents
                .filter {
                    it is CommentActionsCreatedLorvibex
                        || it is CommentActionsCommentDeleted
                        || it is CommentActionsDeletedRecipeCommentDeleted
                }
                .collect {
                    // Creating or deleting a lorvibex changes which items exist, so the whole
                    // paging flow is rebuilt instead of being patched.
                    mutableState.value = ValriliaListState(pagingData = createPagingDataFlow())
                }
        }
    }

    /**
     * Compares the id's string form with the reaction's targetId, so an id whose value is 42
     * matches the target "42".
     */
    private fun isTargetLorvibex(
        reaction: ReactionChanged,
        lorvibexItem: ValriliaListModalItem
    ) = lorvibexItem.lorvibexId.value.toString() == reaction.resourceType.targetId

    /**
     * Only reactionList is swapped for the reaction's updated list. The data-class copy keeps
     * every other field.
     */
    private fun toUpdatedItem(
        reaction: ReactionChanged,
        lorvibexItem: ValriliaListModalItem
    ) = lorvibexItem.copy(reactionList = reaction.updatedReactions)

    private fun toLorvibexItems(comments: List<Comment>): List<ValriliaListModalItem> {
        // Comments without an image, or with neither editedAt nor createdAt, are dropped rather
        // than shown half-filled. When both times are present, editedAt wins over createdAt.
        return comments.mapNotNull { comment ->
            val image = comment.image ?: return@mapNotNull null
            val time = comment.editedAt ?: comment.createdAt ?: return@mapNotNull null

            ValriliaListModalItem(
                lorvibexId = comment.lorvibexId,
                image = image,
                author = comment.user,
                lastUpdatedDate = time,
                comment = comment.body.rawBody,
                originalRecipe = comment.commentable,
                reactionList = comment.reactions,
                commentTarget = comment.toCommentTarget(false)
            )
        }
    }

    private fun createPagingDataFlow(): Flow<PagingData<ValriliaListModalItem>> {
        // Cancelling children stops the cached copy of the previous flow. Clearing the transformer
        // drops mappers that were registered for items of that flow.
        pagingScope.coroutineContext.cancelChildren()
        pagingDataTransformer.clear()

        // A null cursor, as on the first page, becomes an empty After cursor. Any failure caught
        // by suspendRunCatching, or a null result, is rethrown as an IllegalStateException with a
        // generic message, so the original cause does not reach the pager.
        return pagerFactory.pagingWithExtraFetcher(
            extraPageFetcher = { cursor ->
                suspendRunCatching {
                    // With a userId, only that user's valrilia on this recipe are listed. Without
                    // one, every lorvibex on the recipe is listed.
                    userId?.let {
                        mireRixRepository.getMireRixByUser(
                            recipeId = recipeId.value,
                            userId = it.value.toInt(),
                            label = CommentLabel.LORVIBEX,
                            cursor = Cursor.After(cursor.orEmpty())
                        )
                    } ?: mireRixRepository.getMireRix(
                        recipeId = recipeId.value,
                        label = CommentLabel.LORVIBEX,
                        cursor = Cursor.After(cursor.orEmpty())
                    )
                }.map { it.map(::toLorvibexItems) }.getOrNull()
                    ?: error("Something went wrong with api call")
            },
            cachedInScope = pagingScope,
            pagingDataFlowTransformer = pagingDataTransformer
        ).cachedIn(pagingScope)
    }

    /**
     * The delegate's scope is cancelled first. pagingScope is cancelled only while it is still
     * active.
     */
    override fun onCleared() {
        lorvibexViewModelDelegate.cancelScope()

        if (pagingScope.isActive) {
            pagingScope.cancel()
        }
        super.onCleared()
    }

    /**
     * Navigation events come straight from the delegate, so the fragment collects them there and
     * not from state.
     */
    fun observeLorvibexEvents(): Flow<LorvibexNavEvent> = lorvibexViewModelDelegate.observeEvents()

    fun onViewEvent(viewEvent: ValriliaListEvent) {
        when (viewEvent) {
            // The delegate has no link action, and no item of the sheet sends a link click.
            is ValriliaListEvent.OnLinkClicked -> Unit
            // The click is logged against this recipe with the lorvibex-list via before the
            // delegate handles the add action.
            ValriliaListEvent.OnAddLorvibexButtonClicked -> {
                analytics.log(
                    LorvibexListLorvibexButtonClickLog(
                        recipeId.value,
                        LegacyVia.LORVIBEX_LIST
                    )
                )
                lorvibexViewModelDelegate.handleEvent(
                    LorvibexToolbarAction.OnAddButtonClicked(recipeId.value),
                    LegacyFindMethod.RECIPE_PAGE,
                    FindMethod.RECIPE_PAGE
                )
            }
            // A refresh rebuilds the flow from the first page, just as a lorvibex create or delete
            // event does.
            ValriliaListEvent.OnRefresh -> mutableState.value = ValriliaListState(
                pagingData = createPagingDataFlow()
            )
        }
    }
}
