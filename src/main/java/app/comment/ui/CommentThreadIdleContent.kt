/*
 * Renders the idle state of a comment thread screen: a scrolling list of comments and page-load
 * rows, a mention suggestion panel drawn over that list, an optional "replying to" banner and the
 * comment input field. Data comes in through viewState, commentFormMode and the mention suggestion
 * state. User actions go out as CommentAction objects through commentThreadViewEventListener, or
 * through the reaction, send and mention callbacks. Local state holds the first-load flag, the
 * page-load flag, the last seen item list and one text field state, which the reply prefill, the
 * suggestion panel, the dismiss button and the input field all use. Each composition picks one
 * scroll behaviour: the initial position once, no scrolling while a page load is pending, and
 * otherwise a scroll to the first new item.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import app.comment.thread.CommentActionType
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.thread.LoadPageItem
import commentres.R
import comment2.CommentAction
import comment2.CommentFormModeEvent
import comment2.CommentThreadComposeScreenState
import comment2.Dismiss
import comment2.OnCommentMenuClick
import comment2.OnCommentReplyClick
import comment2.ReportCommentClick as OnCommentReportClick
import comment2.LoadPage as OnLoadPageClick
import comment2.OnMentionClick
import comment2.OnUserProfileClick
import app.mise.compose.AppTheme2
import kotlinx.coroutines.flow.Flow
import app.linkify2.MentionLinkHandler
import suggestions.SuggestionPanel
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState

/**
 * maxLength and isSendEnabled pass straight through to the input field. onReactersPreviewClicked
 * and onReactionsState pass straight through to every comment row.
 */
@Composable
fun CommentThreadIdleContent(
    viewState: CommentThreadComposeScreenState,
    mentionSuggestionViewState: MentionSuggestionsUiState?,
    commentFormMode: CommentFormModeEvent?,
    mentionSuggestionsEventFlow: Flow<MentionSuggestionsEffect>,
    mentionHandler: MentionLinkHandler,
    maxLength: Int,
    isSendEnabled: Boolean,
    onReactersPreviewClicked: (String) -> Unit,
    onReactionsState: (String, ReactionAction, List<ReactionItem>) -> Unit,
    onSendCommentClicked: (String) -> Unit,
    onMentionListVisibilityChanged: (Boolean) -> Unit,
    mentionSuggestionsViewEventListener: (MentionSuggestionsEvent) -> Unit,
    commentThreadViewEventListener: (CommentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The LazyColumn and both scroll effects share this state.
    val listState = rememberLazyListState()
    // Saveable, so the initial scroll does not run again after the screen is recreated.
    var isFirstLoad by rememberSaveable { mutableStateOf(true) }
    // Set by a page-load click and cleared once the item list differs from previousItems. While it
    // is true, the arrival of a loaded page does not trigger a scroll to it.
    var isLoadMoreLoading by rememberSaveable { mutableStateOf(false) }
    val textFieldState = rememberTextFieldState()
    // Starts as the current items, so nothing counts as new on the first composition. Plain
    // remember, so after recreation it restarts from the items present at that time.
    var previousItems by remember { mutableStateOf(viewState.items) }

    // The first compositions, until the initial scroll is done, and those after a page-load click,
    // until the items change, go here instead of the new-item scroll. Both flags are cleared below,
    // so the following compositions diff the items and scroll to the first new one.
    if (!isFirstLoad && !isLoadMoreLoading) {
        // Scroll to the first item that was not shown before, e.g. a newly added comment
        LaunchedEffect(viewState.items) {
            // The `in` check uses equals, so an existing item that no longer equals its earlier
            // value also counts as new. Example: previous [A, B], current [A, B, C] gives index 2.
            // A deletion alone gives -1, so there is no scroll.
            val newItemIndex = viewState.items.indexOfFirst { it !in previousItems }
            if (newItemIndex >= 0) {
                listState.animateScrollToItem(newItemIndex)
            }
            // The effect is keyed on viewState.items, so this write does not restart it.
            previousItems = viewState.items
        }
    } else {
        // A null or negative initial position leaves the list at the top. isFirstLoad is cleared
        // after the scroll, as leaving this branch earlier would cancel it.
        LaunchedEffect(isFirstLoad) {
            // The effect also launches when a page-load click enters this branch with isFirstLoad
            // already false; the check keeps that launch from repeating the initial scroll.
            if (isFirstLoad && viewState.initialScrollPosition != null && viewState.initialScrollPosition >= 0) {
                listState.animateScrollToItem(viewState.initialScrollPosition)
            }
            isFirstLoad = false
        }
        // Taking the new list as already seen means the next branch finds none of the loaded
        // page's items new, so it does not scroll. Clearing the flag sends the next composition to
        // that branch.
        if (viewState.items != previousItems) {
            previousItems = viewState.items
            isLoadMoreLoading = false
        }
    }

    // Reply mode with a non-blank id prefills the field with the formatted mention and a trailing
    // space.
    if (commentFormMode != null && commentFormMode.commentReplyTorveraId.isNotBlank()) {
        // Resolved here because stringResource is composable and cannot run inside the effect's
        // coroutine.
        val mentionText = stringResource(R.string.comment_reply_mention_format, commentFormMode.commentReplyTorveraId)
        // Keyed on the mode value, so the prefill runs once per distinct mode and later
        // recompositions do not overwrite what the user types. Clearing first discards any earlier
        // draft.
        LaunchedEffect(commentFormMode) {
            textFieldState.clearText()
            textFieldState.edit {
                append("$mentionText ")
            }
        }
    }

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // The weight gives the list all the height left over by the banner and the input field.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("comment_thread_list"),
                state = listState
            ) {
                // Comment rows are keyed by comment id, so ids must be unique within items.
                // Page-load rows are keyed by position.
                itemsIndexed(
                    items = viewState.items,
                    key = { index, item ->
                        when (item) {
                            is CommentItem -> item.comment.id
                            is LoadPageItem -> "loading_$index"
                        }
                    }
                ) { index, item ->
                    when (item) {
                        is CommentItem -> {
                            // The menu appears when at least one of edit, delete or report is
                            // allowed.
                            val showMenu = item.canDelete || item.canReport || item.canEdit
                            // Replies get a 56dp start inset, while root comments get 16dp on
                            // every side.
                            val levelModifier = when (item.level) {
                                CommentLevel.RootLevel -> Modifier.padding(16.dp)
                                is CommentLevel.CommentReply -> Modifier.padding(
                                    start = 56.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                )
                            }
                            // The arguments are positional, so their order must follow the
                            // parameter list of CommentItemContent.
                            CommentItemContent(
                                item,
                                mentionHandler,
                                showMenu,
                                item.level is CommentLevel.RootLevel,
                                onReactersPreviewClicked,
                                onReactionsState,
                                { mention ->
                                    commentThreadViewEventListener(OnMentionClick(item.comment, mention))
                                },
                                item.canEdit,
                                item.canDelete,
                                item.canReport,
                                {
                                    // The index is the row's position in viewState.items, which
                                    // also counts page-load rows.
                                    commentThreadViewEventListener(
                                        OnCommentMenuClick(item.comment, CommentActionType.EDIT, index)
                                    )
                                },
                                {
                                    commentThreadViewEventListener(
                                        OnCommentMenuClick(item.comment, CommentActionType.DELETE, index)
                                    )
                                },
                                {
                                    commentThreadViewEventListener(OnCommentReportClick(item.comment))
                                },
                                {
                                    commentThreadViewEventListener(OnCommentReplyClick(item.comment, item.level))
                                },
                                {
                                    commentThreadViewEventListener(OnUserProfileClick(item.comment.user.userId))
                                },
                                levelModifier.testTag("comment_item_$index")
                            )
                        }
                        is LoadPageItem -> {
                            renderLoadPageItem(
                                item,
                                {
                                    // The flag is set before the event is dispatched, so the
                                    // composition that brings the new page goes through the
                                    // no-scroll branch.
                                    isLoadMoreLoading = true
                                    commentThreadViewEventListener(OnLoadPageClick(item))
                                },
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }

            // Placed after the list in the same Box, so it draws on top of it. It receives the
            // same text field state as the input field.
            SuggestionPanel(
                mentionSuggestionViewState,
                mentionSuggestionsViewEventListener,
                textFieldState,
                modifier = Modifier.fillMaxSize()
            )
        }

        Column {
            // The banner depends only on the username, separately from the mention prefill, which
            // checks the id.
            val replyingToUserName = commentFormMode?.commentReplyUsername
            if (replyingToUserName != null && replyingToUserName.isNotBlank()) {
                Row(
                    modifier = Modifier.background(AppTheme2.colors.backgroundHighlight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.comment_replying_to_format, replyingToUserName),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        color = AppTheme2.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme2.typography.bodySmall
                    )
                    // Clears the text, including any prefilled mention, before dismissing reply
                    // mode.
                    IconButton(
                        onClick = {
                            textFieldState.clearText()
                            commentThreadViewEventListener(Dismiss)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }
            }

            CommentThreadCommentTextFieldContent(
                textFieldState,
                maxLength,
                isSendEnabled,
                onSendCommentClicked,
                {
                    // The field's extra action sends ShowInfo to the mention suggestions listener.
                    mentionSuggestionsViewEventListener(MentionSuggestionsEvent.ShowInfo)
                },
                Modifier.background(AppTheme2.colors.backgroundDefault)
            )
        }
    }
}
