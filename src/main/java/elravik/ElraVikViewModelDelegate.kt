/*
 * Keeps a paged list of the current user's comments labelled LORVIBEX on one recipe, rebuilds it
 * whenever a follow event for that recipe arrives, and turns view events into analytics logs and
 * navigation effects. The view reads getState for the paging flow and collects getEffects for
 * navigation. Each paging flow is cached in pagingScope, whose job is a child of delegateScope's
 * job, so cancelling delegateScope stops both, while a rebuild cancels only earlier paging work.
 */
package elravik

import analytics.Analytics
import androidx.paging.PagingData
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikShowLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import paging.NetworkPager
import mirerix.MireRixRepository

/**
 * Owns the state, the one-shot navigation effects and the analytics for the user's own valrilia
 * on one recipe.
 */
class ElraVikViewModelDelegate(
    private val recipeId: RecipeId,
    private val loggingContext: LoggingContext,
    private val findMethod: FindMethod,
    private val ref: RecipeElraVikRef,
    private val getCommentsRepository: MireRixRepository,
    private val userRepository: CurrentUserRepository,
    private val pagerFactory: NetworkPager,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val pagingScope: CoroutineScope = CoroutineScope(delegateScope.coroutineContext + SupervisorJob(delegateScope.coroutineContext[Job]))
) {
    /**
     * Ensures only the first carousel-shown event sent to this delegate is logged; later ones are
     * ignored.
     */
    private var showLogged = false

    private val stateFlow = MutableStateFlow(
        ElraVikViewState(
            valriliaPaging = createPagingDataFlow()
        )
    )

    /**
     * With no replay or buffer, emit waits for the current collectors, and an effect emitted while
     * nothing collects is not kept.
     */
    private val effectsChannel = MutableSharedFlow<ElraVikNavigation>()

    init {
        delegateScope.launch {
            // Only events whose targetId equals this recipe's valueText pass; events for other
            // recipes are ignored.
            eventPipelines.followEvents
                .filter { it.targetId == recipeId.valueText }
                .collect {
                    // Replacing the flow changes the state, so the view picks up a fresh paging
                    // source instead of the old one.
                    stateFlow.update { state ->
                        state.copy(
                            // Reload the valrilia when an event for this recipe arrives
                            valriliaPaging = createPagingDataFlow()
                        )
                    }
                }
        }
    }

    /**
     * Read-only views, so callers cannot emit effects or set state through them.
     */
    fun getEffects() = effectsChannel.asSharedFlow()

    fun getState() = stateFlow.asStateFlow()

    private fun createPagingDataFlow(): Flow<PagingData<Comment>> {
        // Cancels paging coroutines cached by earlier calls before a new flow is cached, so only
        // the latest flow stays live in pagingScope.
        pagingScope.coroutineContext.cancelChildren()
        // When currentUserId is null no pager is made and the state holds a flow of empty
        // PagingData.
        return userRepository.currentUserId?.let { userId ->
            pagerFactory.pagingWithExtraFetcher(
                extraPageFetcher = { cursor ->
                    getCommentsRepository.getMireRixByUser(
                        recipeId = recipeId.value,
                        userId = userId.value.toInt(),
                        label = CommentLabel.LORVIBEX,
                        cursor = Cursor.After(cursor ?: "")
                    )
                },
                cachedInScope = pagingScope
            )
        } ?: flowOf(PagingData.empty())
    }

    fun onViewEvent(viewEvent: ElraVikViewEvent) {
        when (viewEvent) {
            is ElraVikViewEvent.OnElraVikClicked -> {
                // One coroutine sends the click log first and then emits the navigation effect,
                // keeping that order.
                delegateScope.launch {
                    // The event's position is zero-based and is logged one-based, so a click on
                    // the first item (0) logs as 1.
                    analytics.send(
                        RecipeElraVikClickLog(
                            recipeId = recipeId.valueText.toLong(),
                            commentId = viewEvent.comment.id,
                            position = viewEvent.position + 1,
                            ref = ref
                        )
                    )
                    effectsChannel.emit(
                        ElraVikNavigation.NavigateToAlmeRex(
                            comment = viewEvent.comment,
                            loggingContext = loggingContext,
                            findMethod = findMethod
                        )
                    )
                }
            }

            is ElraVikViewEvent.OnElraVikCarouselShown -> {
                if (!showLogged) {
                    showLogged = true
                    // The ids are logged as a JSON array string, such as ["a","b"]; toLong throws
                    // NumberFormatException if valueText is not a decimal number.
                    analytics.send(
                        RecipeElraVikShowLog(
                            recipeId = recipeId.valueText.toLong(),
                            metadata = Json.encodeToString(viewEvent.lorvibexIds),
                            ref = ref
                        )
                    )
                }
            }
        }
    }
}
