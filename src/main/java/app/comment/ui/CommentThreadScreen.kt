package app.comment.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvera.android.comment.mirerix.UnexpectedErrorLoadingCommentRepliesException
import comment2.CommentThreadComposeScreenState
import com.torvera.android.comment.mirerix.data.OnRetryClicked
import comment2.SendNewCommentAction
import com.torvera.android.entity.Image
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.reactions.Reaction
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.mentions.data.MentionSuggestionsState
import com.torvera.android.ui.views.reactions.ReactionAction
import ui.compose.utils.toWindowInsets
import j0.w4_2
import app.linkify2.MentionLinkHandler
import app.ui.reactions.ReactionEvent
import text.errorTextOf
import app.ui.extensions.resolveText
import app.mise.compose.AppTheme2
import comment.ui.CommentThreadComposeViewModel

@Composable
fun CommentThreadScreen(
    title: String,
    subtitle: String?,
    image: Image?,
    viewModel: CommentThreadComposeViewModel,
    mentionHandler: MentionLinkHandler,
    loggingContext: LoggingContext,
    isCommentingEnabled: Boolean,
    onImageClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    onTopAppBarClicked: () -> Unit,
    onUnexpectedError: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // Each flow gets a starting value, so the first composition has state before any emission.
    val commentThreadState by viewModel.initialData.collectAsStateWithLifecycle(CommentThreadComposeScreenState.initial())
    // Because this starts as `Loading`, the loading content shows until the view model emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(Result.Loading)
    // Mention suggestions start hidden until the flow reports otherwise.
    val uiStateFlow by viewModel.uiStateFlow.collectAsStateWithLifecycle(MentionSuggestionsState.Hidden)
    // This is written by the idle content's expand callback and read by the scroll behavior's
    // lambda, so both see the same remembered value.
    var isExpanded by remember { mutableStateOf(false) }
    val topAppBarState = rememberTopAppBarState()
    topAppBarState.l(topAppBarState.i())
    // The app bar only reacts to scrolling while the comment input is not expanded
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState) { !isExpanded }

    // The same `scrollBehavior` drives both the nested scroll connection here and the top bar, so
    // content scrolling reaches the app bar.
    Scaffold(
        contentWindowInsets = windowInsetsOf(PaddingValues.a.a()),
        modifier = w4_2.e(modifier).nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CommentThreadTopAppBarContent(
                title,
                subtitle,
                image,
                scrollBehavior,
                onImageClicked,
                onCloseButtonClicked,
                onTopAppBarClicked,
                Modifier.fillMaxWidth(),
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .background(AppTheme2.colors.background)
                .padding(contentPadding)
        ) {
            when (val result = uiState) {
                is Result.Error -> {
                    // Only this exception type goes to the caller through `onUnexpectedError`.
                    // Every other error shows its message with a retry action.
                    if (result.error is UnexpectedErrorLoadingCommentRepliesException) {
                        // This is called directly during composition, not inside an effect, so it
                        // runs again on each recomposition while this error is the current state.
                        onUnexpectedError()
                    } else {
                        CommentThreadErrorContent(
                            resolveText(context, errorTextOf(result.error)),
                            { onRetryClicked(viewModel) },
                            Modifier.fillMaxSize().padding(16.dp),
                        )
                    }
                }

                Result.Loading -> CommentThreadLoadingContent()

                is Result.Success -> {
                    // `commentThreadState` is cast with `as?`, so a value of any other type
                    // reaches the content as null.
                    CommentThreadIdleContent(
                        result.data,
                        uiStateFlow,
                        commentThreadState as? CommentThreadComposeScreenState,
                        viewModel.mentionEvents,
                        mentionHandler,
                        800,
                        isCommentingEnabled,
                        { commentId -> onCommentReactionRequested(viewModel, loggingContext, commentId) },
                        { commentId, reactionState, updatedReactionList ->
                            onReactionStateChanged(
                                viewModel,
                                loggingContext,
                                commentId,
                                reactionState,
                                updatedReactionList
                            )
                        },
                        { comment -> onCommentSubmitted(viewModel, loggingContext, comment) },
                        { isExpanded = it },
                        viewModel::onViewEvent,
                        viewModel::onViewEvent,
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * Retry goes through `onViewEvent`, while reaction events go through `onEvent`.
 */
private fun onRetryClicked(viewModel: CommentThreadComposeViewModel) {
    viewModel.onViewEvent(OnRetryClicked)
}

/**
 * Every reaction event built in this file targets the comment through
 * `ReactionResourceType.Comment` and carries the screen's `LoggingContext`.
 */
private fun onCommentReactionRequested(
    viewModel: CommentThreadComposeViewModel,
    context: LoggingContext,
    commentId: String,
) {
    viewModel.onEvent(
        ReactionEvent.OnReactersPreviewClicked(
            resourceType = ReactionResourceType.Comment(commentId = commentId),
            loggingContext = context
        )
    )
}

private fun onReactionStateChanged(
    viewModel: CommentThreadComposeViewModel,
    context: LoggingContext,
    commentId: String,
    reactionState: ReactionAction,
    updatedReactionList: List<Reaction>,
) {
    // Only `Select` and `Deselect` forward the reaction and `updatedReactionList`. `LongPress`
    // sends just the comment and logging context.
    when (reactionState) {
        is ReactionAction.Select -> {
            viewModel.onEvent(
                ReactionEvent.AddSelectedReactions(
                    resourceType = ReactionResourceType.Comment(commentId = commentId),
                    reaction = reactionState.reaction,
                    loggingContext = context,
                    updatedReactionList = updatedReactionList
                )
            )
        }

        is ReactionAction.LongPress -> {
            viewModel.onEvent(
                ReactionEvent.OnShowReactersPreviewOnInit(
                    resourceType = ReactionResourceType.Comment(commentId = commentId),
                    loggingContext = context
                )
            )
        }

        is ReactionAction.Deselect -> {
            viewModel.onEvent(
                ReactionEvent.RemoveSelectedReactions(
                    resourceType = ReactionResourceType.Comment(commentId = commentId),
                    reaction = reactionState.reaction,
                    loggingContext = context,
                    updatedReactionList = updatedReactionList
                )
            )
        }
    }
}

/**
 * The comment text is passed on exactly as given, with no trimming or empty check at this point.
 */
private fun onCommentSubmitted(
    viewModel: CommentThreadComposeViewModel,
    context: LoggingContext,
    comment: String,
) {
    viewModel.onViewEvent(
        SendNewCommentAction(
            comment = comment,
            loggingContext = context
        )
    )
}
