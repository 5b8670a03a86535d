/*
 * Drives the recipe view's bookmark button. It holds the button state in a state flow and sends
 * one-off navigation events through a buffered channel. The state is set from outside through
 * updateBookmarkState, and two collectors started at construction also overwrite it when the event
 * pipelines report bookmark changes for this recipe. Clicks arrive through onViewEvent: an
 * unbookmarked button runs the bookmark use case in the delegate scope and turns its result into
 * logs and events, while any other state logs a go-to click and opens the folder screen. Calling
 * cancel stops the collectors and any bookmark call still running.
 */
package app.recipe.navigation

import analytics.Analytics
import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import app.actions.toBookmarkButtonState
import app.bookmark.BookmarkRecipeUseCase
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The default scope runs on the main dispatcher with a SupervisorJob, so one launched job failing
 * does not cancel the other collectors or pending clicks.
 */
class RecipeViewBookmarkViewModelDelegate(
    private val recipeId: String,
    private val findMethod: LegacyFindMethod,
    private val bookmarkRecipe: BookmarkRecipeUseCase,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) {

    /**
     * Starts as null, so collectors of bookmarkState see null until updateBookmarkState runs or a
     * matching pipeline event arrives.
     */
    private val _bookmarkState = MutableStateFlow<BookmarkButtonState?>(null)
    /**
     * receiveAsFlow hands each event to only one collector. Because of the buffer, trySend returns
     * at once instead of waiting for a receiver.
     */
    private val _events = Channel<NavigationEvent>(Channel.BUFFERED)

    val events: Flow<NavigationEvent>
        get() = _events.receiveAsFlow()
    val bookmarkState: Flow<BookmarkButtonState?>
        get() = _bookmarkState

    /**
     * The two flags are mapped to a single button state. For example, (true, false) gives whatever
     * BookmarkButtonState.create returns for a bookmarked recipe that is not a go-to recipe.
     */
    fun updateBookmarkState(isBookmarked: Boolean, isGoToRecipe: Boolean) {
        _bookmarkState.value = BookmarkButtonState.create(isBookmarked, isGoToRecipe)
    }

    // Keeps the button state in sync with bookmark changes made for this recipe elsewhere.
    init {
        // Matches notification events by comparing their recipeId directly with this delegate's
        // string id.
        delegateScope.launch {
            eventPipelines
                .notificationEvents
                .filterIsInstance<RecipeActionBookmark>()
                .filter { it.recipeId == recipeId }
                .collect { _bookmarkState.value = it.bookmarkButtonState }
        }
        // Folder updates carry a typed id, so its valueText is compared with the string id
        // instead.
        delegateScope.launch {
            eventPipelines.sessionEvents
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .filter { it.recipeId.valueText == recipeId }
                .collect {
                    _bookmarkState.value = it.toBookmarkButtonState()
                }
        }
    }

    /**
     * After this call, later launches in handleBookmarkClick are cancelled before they do any
     * work.
     */
    fun cancel() {
        delegateScope.cancel()
    }

    fun onViewEvent(event: RecipeViewEvent.BookmarkRecipeEvent) {
        when (event) {
            is RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe -> {
                // Only an UnBookmarked button calls the use case. Every other state counts as
                // already bookmarked and leads to the folder screen.
                if (event.bookmarkButtonState is BookmarkButtonState.UnBookmarked) {
                    handleBookmarkClick(event.bookmarkButtonState, event.buttonName)
                } else {
                    // recipeId must parse as an Int here, or toInt throws.
                    analytics.log(
                        GoToButtonClickLog(
                            recipeId = recipeId.toInt(),
                            isGoToRecipeInitial = event.bookmarkButtonState.isGotoRecipe,
                            eventRef = when (findMethod) {
                                // COOK_TODAY is the only find method with its own event ref. All
                                // others are logged as the recipe page.
                                LegacyFindMethod.COOK_TODAY -> GoToButtonClickLog.EventRef.COOK_TODAY
                                else -> GoToButtonClickLog.EventRef.RECIPE_PAGE
                            },
                            via = LegacyVia.RECIPE,
                            findMethod = findMethod
                        )
                    )
                    _events.trySend(
                        NavigationEvent.NavigateToAddRecipeToFolderScreen(
                            recipeId = recipeId.toRecipeId(),
                            isBookmarked = true
                        )
                    )
                }
            }
        }
    }

    /**
     * The legacy find method is matched to FindMethod by enum name. method is null when no entry
     * has the same name.
     */
    private fun logEvent(event: RecipeBookmarkLog.Event, buttonName: RecipeBookmarkLog.ButtonName) {
        analytics.log(
            RecipeBookmarkLog(
                event = event,
                method = FindMethod.entries.firstOrNull { it.name == findMethod.name },
                recipeId = recipeId,
                refRecipeBookmarkLog = RecipeBookmarkLogEventRef.RECIPE_VIEW,
                buttonName = buttonName
            )
        )
    }

    private fun handleBookmarkClick(state: BookmarkButtonState, name: RecipeBookmarkLog.ButtonName) {
        delegateScope.launch {
            // Passes the current button state so the use case can decide whether to bookmark or
            // ignore the click.
            when (val bookmarkResponse = bookmarkRecipe.bookmarkRecipe(RecipeId(recipeId), state)) {
                // Uses send, which suspends while the buffer is full. The other branches use
                // trySend.
                BookmarkRecipeUseCase.BookmarkRecipeResult.AuthRequired -> _events.send(NavigationEvent.LaunchAuthScreen(recipeId.toRecipeId()))
                is BookmarkRecipeUseCase.BookmarkRecipeResult.Error -> {
                    _events.trySend(NavigationEvent.ShowErrorMessage(bookmarkResponse.errorMessage))
                }
                // An Ignored result is only logged as an unbookmark and sends no navigation event.
                BookmarkRecipeUseCase.BookmarkRecipeResult.Ignored -> onUnbookmark(name)
                is BookmarkRecipeUseCase.BookmarkRecipeResult.Success -> onBookmark(bookmarkResponse.user, name)
            }
        }
    }

    private fun onBookmark(userToFollow: User?, buttonName: RecipeBookmarkLog.ButtonName) {
        logEvent(RecipeBookmarkLog.Event.BOOKMARK, buttonName)

        // The follow dialog is offered only for another user. A null user or the current user
        // leads to the rating dialog instead.
        if (userToFollow != null && !userToFollow.isMyself) {
            _events.trySend(NavigationEvent.OpenFollowUserDialog(userToFollow, RecipeId(recipeId)))
        } else {
            _events.trySend(NavigationEvent.TryToOpenRatingDialog)
        }
    }

    private fun onUnbookmark(buttonName: RecipeBookmarkLog.ButtonName) {
        logEvent(RecipeBookmarkLog.Event.UNBOOKMARK, buttonName)
    }
}
