/*
 * Turns bookmark button events into calls to the bookmark use case and passes the outcome on as
 * analytics logs and one-shot UI effects. `handle` starts one coroutine per event in
 * `delegateScope`, which awaits `BookmarkRecipeUseCase.bookmarkRecipe`. The coroutine then either
 * logs a bookmark or unbookmark event, or sends an error, login or follow effect. Effects go
 * through a buffered channel that a view model collects through `effectFlow`. The `findMethod` and
 * `ref` given at construction are attached to every log this instance sends.
 */
package app.bookmark

import analytics.Analytics
import app.bookmark.BookmarkRecipeEffect.ShowError
import app.bookmark.BookmarkRecipeEffect.ShowFollowPrompt
import app.bookmark.BookmarkRecipeEffect.ShowLoginPrompt
import app.bookmark.BookmarkRecipeUseCase.BookmarkRecipeResult.AuthRequired
import app.bookmark.BookmarkRecipeUseCase.BookmarkRecipeResult.Error
import app.bookmark.BookmarkRecipeUseCase.BookmarkRecipeResult.Ignored
import app.bookmark.BookmarkRecipeUseCase.BookmarkRecipeResult.Success
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog.Event.BOOKMARK
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog.Event.UNBOOKMARK
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BookmarkRecipeViewModelDelegate(
    private val findMethod: LegacyFindMethod,
    private val ref: RecipeBookmarkLogEventRef,
    private val analytics: Analytics,
    private val bookmarkRecipe: BookmarkRecipeUseCase,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : BookmarkEventHandler {

    /**
     * Effects sent while nothing collects wait in the buffer. Because the flow comes from
     * `receiveAsFlow`, each effect reaches only one collector, even with several collectors.
     */
    private val effectsChannel = Channel<BookmarkRecipeEffect>(Channel.BUFFERED)
    val effectFlow: Flow<BookmarkRecipeEffect> = effectsChannel.receiveAsFlow()

    override fun handle(event: BookmarkRecipeEvent) {
        when (event) {
            is BookmarkRecipeEvent.OnBookmarkRecipe -> onBookmarkRecipe(
                event.recipeId,
                event.bookmarkButtonState,
                event.via
            )
        }
    }

    /**
     * Each event launches its own coroutine, so quick repeated taps run concurrently and their
     * effects may arrive in any order. Under the default `SupervisorJob` scope, one failing launch
     * does not cancel the others.
     */
    private fun onBookmarkRecipe(recipeId: RecipeId, bookmarkButtonState: BookmarkButtonState, via: LegacyVia?) {
        delegateScope.launch {
            when (val result = bookmarkRecipe.bookmarkRecipe(recipeId, bookmarkButtonState)) {
                is Success -> onBookmarked(recipeId, via, result.user)
                is Error -> effectsChannel.send(ShowError(result.errorMessage))
                // The same `via` given with the event is passed on, so the login prompt knows
                // where the bookmark attempt came from.
                AuthRequired -> effectsChannel.send(ShowLoginPrompt(via))
                // An `Ignored` result only writes an UNBOOKMARK log and sends no effect to the UI.
                Ignored -> sendBookmarkLog(UNBOOKMARK, recipeId, via)
            }
        }
    }

    /**
     * The bookmark log is written before any follow prompt is sent, so it is recorded even if the
     * send suspends on a full buffer.
     */
    private suspend fun onBookmarked(recipeId: RecipeId, via: LegacyVia?, userToFollow: User?) {
        sendBookmarkLog(BOOKMARK, recipeId, via)

        // A follow prompt is shown only when the use case returned a user.
        userToFollow?.let {
            effectsChannel.send(
                ShowFollowPrompt(
                    user = userToFollow,
                    recipeId = recipeId
                )
            )
        }
    }

    /**
     * Legacy enums are mapped to the analytics enums by constant name. A legacy constant with no
     * same-named entry, or a null `via`, leaves that log field null instead of failing.
     */
    private fun sendBookmarkLog(event: RecipeBookmarkLog.Event, recipeId: RecipeId, via: LegacyVia?) {
        analytics.log(
            RecipeBookmarkLog(
                event = event,
                method = FindMethod.entries.firstOrNull { it.name == findMethod.name },
                recipeId = recipeId.value,
                refRecipeBookmarkLog = ref,
                via = Via.entries.firstOrNull { it.name == via?.name },
            )
        )
    }
}
