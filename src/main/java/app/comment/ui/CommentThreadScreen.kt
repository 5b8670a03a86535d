/*
 * Shows a comment thread screen: a scaffold whose top bar shows the title, subtitle and image, and
 * whose body is picked from the view model's result state (error, loading or loaded thread). Three
 * view model flows are collected with lifecycle awareness, each with a starting value so the first
 * frame has something to show. The private helpers below turn UI callbacks into view model events
 * or UI actions. Reaction helpers wrap the comment id in ReactionResourceType.Comment, and every
 * helper attaches the logging context. The isExpanded state is written by the loaded content and
 * read by the app bar's scroll behavior.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import comment2.Empty as OnRetryClicked
import comment2.CommentFormModeEvent
import comment2.ReplyCancelled
import comment2.SendNewCommentAction
import com.torvera.android.entity.Image
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.reactions.ReactionItem as Reaction
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.reactions.ReactionAction
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import app.linkify2.MentionLinkHandler
import app.ui.reactions.ReactionEvent
import app.ui.extensions.toUserText
import app.ui.extensions.resolveText
import app.mise.compose.AppTheme2
import comment.ui.CommentThreadComposeViewModel

@OptIn(ExperimentalMaterial3Api::class)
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
    // Starts as ReplyCancelled and is later cast with as? to CommentFormModeEvent, so any state
    // that is not that type reaches the idle content as null.
    val commentThreadState by viewModel.commentDelegateState.collectAsStateWithLifecycle(ReplyCancelled)
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle(Result.Loading)
    // Despite its name, this holds the current value of mentionSuggestionsState, starting at null,
    // and is passed to the idle content.
    val uiStateFlow by viewModel.mentionSuggestionsState.collectAsStateWithLifecycle(null)
    // Set only through the idle content's expand callback. It lives in remember, so it survives
    // recomposition but is not saved across configuration changes.
    var isExpanded by remember { mutableStateOf(false) }
    val topAppBarState = rememberTopAppBarState()
    // The app bar only reacts to scrolling while the comment input is not expanded
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState) { !isExpanded }

    // Zero content insets mean the Scaffold adds no system-bar padding of its own, so
    // contentPadding only makes room for the top bar.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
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
            // A null state is treated the same as Loading, so the body always has one of the three
            // branches to show.
            when (val result = uiState ?: Result.Loading) {
                is Result.Error -> {
                    // This error type shows nothing inline and is handed to the caller instead.
                    // Every other error gets an on-screen message with a retry button.
                    if (result.error is UnexpectedErrorLoadingCommentRepliesException) {
                        // This runs inside an effect keyed on the error, so it runs once for each
                        // new error rather than on every recomposition.
                        LaunchedEffect(result.error) {
                            onUnexpectedError()
                        }
                    } else {
                        // The error is first mapped to user text and then resolved against the
                        // Android context, so the message follows the device's resources.
                        CommentThreadErrorContent(
                            context.resolveText(result.error.toUserText()),
                            { onRetryClicked(viewModel) },
                            Modifier.fillMaxSize().padding(16.dp),
                        )
                    }
                }

                Result.Loading -> CommentThreadLoadingContent()

                is Result.Success -> {
                    // Each reaction and submit callback closes over the view model and logging
                    // context through the private helpers below. Raw events and UI actions go
                    // straight to the view model's handlers.
                    CommentThreadIdleContent(
                        result.data,
                        uiStateFlow,
                        commentThreadState as? CommentFormModeEvent,
                        viewModel.mentionSuggestions,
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
                        viewModel::onEvent,
                        viewModel::handleUiAction,
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * Retry sends the OnRetryClicked action through handleUiAction and does not reload anything
 * directly.
 */
private fun onRetryClicked(viewModel: CommentThreadComposeViewModel) {
    viewModel.handleUiAction(OnRetryClicked)
}

/**
 * Tapping a comment's reacters preview becomes an event scoped to that one comment.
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
    // Select and Deselect carry both the emoji and the updated reaction list, so the view model
    // receives the new list along with the change. LongPress carries neither and only asks for the
    // reacters preview to open.
    when (reactionState) {
        is ReactionAction.Select -> {
            viewModel.onEvent(
                ReactionEvent.AddSelectedReactions(
                    resourceType = ReactionResourceType.Comment(commentId = commentId),
                    emojiUnicode = reactionState.emojiUnicode,
                    loggingContext = context,
                    reactions = updatedReactionList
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
                    emojiUnicode = reactionState.emojiUnicode,
                    loggingContext = context,
                    reactions = updatedReactionList
                )
            )
        }
    }
}

/**
 * The comment text is sent as given, with no trimming or empty check here.
 */
private fun onCommentSubmitted(
    viewModel: CommentThreadComposeViewModel,
    context: LoggingContext,
    comment: String,
) {
    viewModel.handleUiAction(
        SendNewCommentAction(
            commentText = comment,
            loggingContext = context
        )
    )
}
