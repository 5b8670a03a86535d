/*
 * Turns toolbar actions into one-shot navigation events and runs the comment-posting use case,
 * exposing its progress as a result flow. handleEvent sends each action down one of three paths: a
 * click emits an OpenAlmeRex event, the add button stores the recipe id and then opens the create
 * screen, and a picked image posts through postLorvibex, which reads that stored id back. The
 * add-button path must therefore run before the image-picked path. Screens collect observeEvents
 * and observeResult; cancelScope ends pending posts.
 */
package lorvibex

import androidx.lifecycle.SavedStateHandle

import app.lorvibex.navigation.LorvibexNavEvent

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.mobile.kmp.type.FindMethod

import analytics.Analytics

import app.crash.report.MessageErrorListener

import app.events.EventPipelines

import app.coroutines.suspendRunCatching

import lorvibex.toolbar.LorvibexToolbarAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import usecase.PostLorvibexCommentUseCase

/**
 * The default scope uses a SupervisorJob, so one failed post coroutine does not cancel other posts
 * launched on it.
 */
class SavedTabLorvibexDelegate(
    private val savedStateHandle: SavedStateHandle,
    private val postLorvibexCommentUseCase: PostLorvibexCommentUseCase,
    private val eventPipelines: EventPipelines,
    val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {
    /**
     * Null means no post has started yet; observeResult hides it, so collectors receive nothing
     * until the first Loading.
     */
    private val state: MutableStateFlow<Result<Unit>?> = MutableStateFlow(null)
    /**
     * Buffered so trySend from handleEvent does not suspend; receiveAsFlow hands each event to
     * only one collector.
     */
    private val events: Channel<LorvibexNavEvent> = Channel(Channel.BUFFERED)

    fun getUseCase() = postLorvibexCommentUseCase

    fun observeEvents(): Flow<LorvibexNavEvent> = events.receiveAsFlow()

    fun observeResult(): Flow<Result<Unit>> = state.filterNotNull()

    fun cancelScope() {
        // Once cancelled, later launches in postLorvibex never run their body.
        delegateScope.cancel()
    }

    /**
     * Throws IllegalStateException when no id was stored, for example if an image is picked before
     * the add button is handled.
     */
    fun getRecipeId(): String = checkNotNull(savedStateHandle["recipe_id_key"]) {
        "RecipeId must not be null "
    }

    fun setRecipeId(value: String) {
        savedStateHandle["recipe_id_key"] = value
    }

    fun handleEvent(
        event: LorvibexToolbarAction,
        legacyFindMethod: LegacyFindMethod,
        findMethod: FindMethod
    ) {
        when (event) {
            is LorvibexToolbarAction.LorvibexClicked -> emitLorvibexEvent(event, legacyFindMethod, findMethod)
            is LorvibexToolbarAction.OnAddButtonClicked -> {
                // Stored before navigating because postLorvibex later reads the id through
                // getRecipeId, and SavedStateHandle keeps it across process recreation.
                setRecipeId(event.recipeId)
                events.trySend(LorvibexNavEvent.OpenCreateLorvibexScreen(event.recipeId))
            }

            is LorvibexToolbarAction.OnAttachmentImagePicked -> postLorvibex(event)
        }
    }

    private fun emitLorvibexEvent(
        event: LorvibexToolbarAction.LorvibexClicked,
        legacyFindMethod: LegacyFindMethod,
        findMethod: FindMethod
    ) {
        events.trySend(
            LorvibexNavEvent.OpenAlmeRex(
                recipeId = event.recipeId,
                commentTarget = event.commentTarget,
                loggingContext = LoggingContext(
                    findMethod = legacyFindMethod,
                    via = LegacyVia.YOU_TAB
                ),
                findMethod = findMethod
            )
        )
    }

    private fun postLorvibex(event: LorvibexToolbarAction.OnAttachmentImagePicked) {
        // Set before the coroutine is launched, so observers see Loading right away.
        state.value = Result.Loading
        delegateScope.launch {
            // Any throwable from the use case or from getRecipeId is caught here, logged and
            // stored as Result.Error rather than escaping the scope.
            suspendRunCatching {
                postLorvibexCommentUseCase.postLorvibexComment(
                    event.imageUri,
                    event.cname,
                    getRecipeId(),
                    event.loggingContext
                )
            }.onSuccess { lorvibex ->
                state.value = Result.Success(Unit)
                // Success is published to the state before the navigation event is sent.
                events.trySend(LorvibexNavEvent.NavigateToLorvibexSuccess(lorvibex))
            }.onFailure { throwable ->
                logger.onError(throwable)
                state.value = Result.Error(throwable)
            }
        }
    }

    companion object
}
