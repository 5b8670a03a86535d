/*
 * Turns screen view events and app-wide comment events into one-shot effects, and exposes paged
 * comments with a view state. The paging source supplies the label, logging context and find
 * method. Both handleViewEvent and the cookbook event subscription end in effectChannel, which the
 * screen reads through effects.
 */
package com.torvera.android.ui.views.recipehuballcomments

import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCreatedLorvibex
import app.actions.CommentActionsRepliedComment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.mobile.kmp.type.FindMethod
import recipe.comments.CommentsPagingSource
import recipe.comments.CommentsViewEventHandler
import recipe.comments.RecipeHubAllCommentsViewState
import app.events.EventPipelines
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.paging.PagingData

class RecipeHubAllCommentsViewModel(
    dataSource: CommentsPagingSource<*>,
    private val eventPipelines: EventPipelines
) : ViewModel(), CommentsViewEventHandler {

    private val initialData = dataSource.initialData
    private val label = initialData.label
    val pagingData: Flow<PagingData<Comment>> = dataSource
        .pagingData(viewModelScope)

    /**
     * The buffer holds effects sent before the screen starts collecting, and receiveAsFlow hands
     * each effect to one collector only.
     */
    private val effectChannel = Channel<RecipeHubAllCommentsEffect>(Channel.BUFFERED)
    val effects: Flow<RecipeHubAllCommentsEffect>
        get() = effectChannel.receiveAsFlow()

    /**
     * The initial state carries only the label taken from the paging source's initial data.
     */
    private val stateFlow = MutableStateFlow(RecipeHubAllCommentsViewState(label = label))
    val state: Flow<RecipeHubAllCommentsViewState>
        get() = stateFlow

    /**
     * Subscribing at construction means comment events are observed for as long as viewModelScope
     * lives.
     */
    init {
        setupEventPipelines()
    }

    /**
     * trySend never suspends; if the buffer is full the effect is not queued and the failed result
     * is ignored.
     */
    private fun close() {
        effectChannel.trySend(RecipeHubAllCommentsEffect.Close)
    }

    private fun navigateToLorvibexScreen(
        comment: Comment,
        loggingContext: LoggingContext,
        findMethod: FindMethod?
    ) {
        effectChannel.trySend(
            RecipeHubAllCommentsEffect.NavigateToLorvibexScreen(comment, loggingContext, findMethod)
        )
    }

    private fun refreshComments() {
        effectChannel.trySend(RecipeHubAllCommentsEffect.RefreshComments)
    }

    private fun setupEventPipelines() {
        viewModelScope.launch {
            // Reload the list whenever a comment is deleted, replied to or a lorvibex is created.
            eventPipelines.cookbookEvents
                .filter { eventPipelines ->
                    eventPipelines is CommentActionsCommentDeleted ||
                        eventPipelines is CommentActionsRepliedComment ||
                        eventPipelines is CommentActionsCreatedLorvibex
                }
                .collect { refreshComments() }
        }
    }

    /**
     * The when covers every ImageEditor2Args case, so it is exhaustive over the sealed class. A
     * lorvibex click is forwarded along with the logging context and find method from the initial
     * data.
     */
    override fun handleViewEvent(viewEvent: ImageEditor2Args) =
        when (viewEvent) {
            is ImageEditor2Args.ClickedOnLorvibexComment -> {
                navigateToLorvibexScreen(
                    comment = viewEvent.comment,
                    loggingContext = initialData.loggingContext,
                    findMethod = initialData.findMethod
                )
            }
            // Retry emits the same refresh effect that deleted, replied or created comment events
            // trigger.
            ImageEditor2Args.RetryEvent -> { refreshComments() }
            ImageEditor2Args.DismissEvent -> { close() }
        }
}
