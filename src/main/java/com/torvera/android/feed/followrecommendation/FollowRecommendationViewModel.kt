/*
 * Holds the suggested-cook list for a follow-recommendation screen as a nullable Result state flow
 * and keeps it in step with bookmark and follow actions raised elsewhere. On creation it starts
 * two collectors on the shared event pipelines, then fetches suggestions, moving the state from
 * Loading to Success or Error. Bookmark and follow events rewrite the matching recipe or user
 * inside the current Success list, and are dropped while loading or after an error. UI events are
 * forwarded to delegates whose flows are re-exposed.
 */
package com.torvera.android.feed.followrecommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import com.torvera.android.entity.Result
import com.torvera.android.entity.feed.SuggestedCook
import app.actions.RecipeActionBookmark
import app.actions.UserActionFollow
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.feed3.CooksSuggestionRepository
import app.feed.ui.FeedEventListener
import app.feed.ui.UserCardEvent
import app.feed.ui.UserCardViewModelDelegate

internal class FollowRecommendationViewModel(
    private val userCardViewModelDelegate: UserCardViewModelDelegate,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val suggestedCooksRepository: CooksSuggestionRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener
) : ViewModel(), FeedEventListener, BookmarkEventHandler {

    /**
     * Starts as null but is set to Loading during construction, so collectors see null only before
     * init finishes.
     */
    private val mutableSuggestedCooks = MutableStateFlow<Result<List<SuggestedCook>>?>(null)
    val suggestedCooks: StateFlow<Result<List<SuggestedCook>>?> = mutableSuggestedCooks

    val feedEvents = userCardViewModelDelegate.eventFlow
    val bookmarkEffects = bookmarkRecipeViewModelDelegate.effectFlow

    /**
     * Collectors start before the fetch, so no pipeline event emitted after construction is
     * missed, though events are applied only once a Success list exists.
     */
    init {
        observeBookmarkState()
        observeFollowState()
        loadSuggestedAuthors()
    }

    /**
     * Null for null, Loading or Error, which makes both update methods no-ops in those states.
     */
    private val currentSuggestedCooks: List<SuggestedCook>?
        get() = (mutableSuggestedCooks.value as? Result.Success)?.data

    private fun loadSuggestedAuthors() {
        // Set synchronously before the coroutine so a retry replaces any earlier Success or Error
        // at once.
        mutableSuggestedCooks.value = Result.Loading
        viewModelScope.launch {
            val getCooksSuggestions = suspendRunCatching { suggestedCooksRepository.getSuggestedCook() }
            getCooksSuggestions.onSuccess {
                mutableSuggestedCooks.value = Result.Success(it)
            }
            // A failure is logged and then published as Error, which the screen can answer with
            // the call-to-action retry.
            getCooksSuggestions.onFailure {
                logger.onError(it)
                mutableSuggestedCooks.value = Result.Error(it)
            }
        }
    }

    private fun observeBookmarkState() {
        viewModelScope.launch {
            eventPipelines.notificationEvents
                .filterIsInstance<RecipeActionBookmark>()
                .collect {
                    updateBookmarkState(it)
                }
        }
    }

    private fun observeFollowState() {
        viewModelScope.launch {
            eventPipelines.loginEvents
                .filterIsInstance<UserActionFollow>()
                .collect { updateFollowState(it) }
        }
    }

    private fun updateBookmarkState(action: RecipeActionBookmark) {
        currentSuggestedCooks?.let {
            val newItems =
                it.map { suggestedCook ->
                    if (suggestedCook.recipes.find { recipe -> recipe.id.value == action.recipeId } == null) {
                        suggestedCook
                    } else {
                        val newRecipeItems = suggestedCook.recipes.map { recipe ->
                            when (recipe.id.value) {
                                // If action.recipeId is 42, only the recipe whose id value is 42
                                // gets the new bookmark state; the other recipes are unchanged.
                                action.recipeId -> recipe.copy(bookmarkButtonState = action.bookmarkButtonState)
                                else -> recipe
                            }
                        }
                        suggestedCook.copy(recipes = newRecipeItems)
                    }
                }
            mutableSuggestedCooks.value = Result.Success(newItems)
        }
    }

    private fun updateFollowState(action: UserActionFollow) {
        currentSuggestedCooks?.let {
            val newItems =
                it.map { suggestedCook ->
                    if (suggestedCook.user.userId == action.userId) {
                        val newUser = suggestedCook.user.copy(isMyFollowee = action.relationship.isFollowedByMe)
                        suggestedCook.copy(user = newUser)
                    } else {
                        suggestedCook
                    }
                }
            mutableSuggestedCooks.value = Result.Success(newItems)
        }
    }

    override fun onEvent(event: UserCardEvent) {
        userCardViewModelDelegate.onEvent(event)
    }

    fun handleEvents(events: FollowRecommendationAction) {
        when (events) {
            // Reloads from scratch, dropping the current list for Loading.
            FollowRecommendationAction.CallToActionClick -> loadSuggestedAuthors()
        }
    }

    override fun handle(event: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(event)
    }
}
