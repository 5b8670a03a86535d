/*
 * Renders a comment thread screen: a header, a lazily built list of root comments, replies and
 * load-more rows, a mention suggestion panel over the list, and a comment input at the bottom. Two
 * saveable flags choose how the list scrolls. While either flag is set, the list jumps to the
 * state's target index. Once both are cleared, it follows the newest item whenever the thread
 * changes. User actions do not change data here: each one becomes a CommentAction, ReactionEvent
 * or MentionSuggestionsEvent passed to the callbacks. The one text field state is shared by the
 * reply prefill effect, the suggestion panel, the reply banner's close button and the input.
 */
package almerex.component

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
import androidx.compose.material3.HorizontalDivider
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
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.reactions.ReactionAction
import commentres.R
import comment2.CommentAction
import comment2.CommentFormModeEvent
import comment2.CommentThreadScreenState
import comment2.Dismiss
import comment2.LoadPage
import comment2.OnCommentMenuClick
import comment2.OnCommentReplyClick
import comment2.OnMentionClick
import comment2.OnUserProfileClick
import comment2.ReportCommentClick
import comment.almerex.AlmeRexViewState
import app.mise.compose.AppTheme
import kotlinx.coroutines.flow.Flow
import app.linkify2.MentionLinkHandler
import suggestions.SuggestionPanel
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import app.ui.reactions.ReactionEvent
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.thread.CommentActionType
import app.comment.thread.LoadPageItem
import app.comment.thread.ThreadItem

/**
 * Stateless apart from the scroll flags, the remembered text field and the list state, so the
 * caller must feed every change back through the state arguments. isReplyingOnceByTheAuthor and
 * viewState.replyingOnceByTheAuthor are separate inputs, and each gates different controls below.
 */
@Composable
internal fun AlmeRexIdleContent(
    viewState: AlmeRexViewState,
    commentThreadViewState: CommentThreadScreenState,
    commentFormModeEvent: CommentFormModeEvent?,
    mentionSuggestionViewState: MentionSuggestionsUiState?,
    commentLengthLimit: Int?,
    loggingContext: LoggingContext,
    mentionHandler: MentionLinkHandler,
    isReplyingOnceByTheAuthor: Boolean,
    onHeaderClicked: () -> Unit,
    onReactersPreviewClicked: () -> Unit,
    onSendCommentClicked: (String) -> Unit,
    onMentionListVisibilityChanged: (isVisible: Boolean) -> Unit,
    mentionSuggestionsViewEventListener: (MentionSuggestionsEvent) -> Unit,
    commentThreadViewEventListener: (CommentAction) -> Unit,
    reactionViewEventListener: (ReactionEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts true so the first composition takes the positioning branch. It is rememberSaveable,
    // so after its first clearing a restored screen skips straight to following the newest item.
    var isFirstLoadingVisible by rememberSaveable {
        mutableStateOf(true)
    }
    // Set only by a load-more tap, which sends composition back into the positioning branch until
    // the requested page arrives.
    var isSecondLoadingVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // Shared by the LazyColumn and both scroll effects; every index given to it counts the header
    // as item 0.
    val listState = rememberLazyListState()
    // True when the thread holds at least one reply. An example is a list with a root CommentItem
    // and a CommentItem whose isRoot is false. LoadPageItems give null in the check rather than
    // false, so they never count. Keyed on the list, it is recomputed whenever the list changes.
    val lorvibexLoadingVisible by rememberSaveable(commentThreadViewState.list) {
        mutableStateOf(commentThreadViewState.list.isNotEmpty() &&
            commentThreadViewState.list.any { (it as? CommentItem)?.comment?.isRoot == false })
    }
    // The one draft buffer for the whole screen; it is not saveable, so a draft is kept only while
    // this composable stays in composition.
    val textFieldState = rememberTextFieldState()

    // The list that the else branch left at a stored position or a loaded page. Following the
    // newest item does not scroll for it, only for later changes.
    var positionedList by remember { mutableStateOf<List<ThreadItem>?>(null) }

    // On first composition, and again after a load-more tap, the else branch is used. It scrolls to
    // the stored position and then clears both flags (after a load-more tap, once the new page has
    // arrived), so later list changes switch to following the newest item.
    if (!isFirstLoadingVisible && !isSecondLoadingVisible) {
        // Keep the newest item in view whenever the thread changes
        LaunchedEffect(commentThreadViewState.list) {
            // lastIndex is -1 for an empty list, so the scroll is skipped then. The header sits
            // at LazyColumn index 0, so the last thread item is at lastIndex + 1.
            if (commentThreadViewState.list.isNotEmpty() && commentThreadViewState.list != positionedList) {
                listState.animateScrollToItem(commentThreadViewState.list.lastIndex + 1)
            }
        }
    } else {
        // For example, a targetIndex of 3 becomes LazyColumn index 4 below, because the header
        // takes index 0.
        val scrollPosition = commentThreadViewState.targetIndex
        // A null or negative scrollPosition skips scrolling. The effect starts when this branch
        // enters composition and again whenever the list changes; after a load-more tap it waits
        // for the new page.
        val listOnEntry = remember { commentThreadViewState.list }
        // Starting the effect when the branch enters composition means the first pass runs at
        // once. In that pass isSecondLoadingVisible is false, so the condition holds whatever the
        // list is.
        LaunchedEffect(commentThreadViewState.list) {
            // After a load-more tap, listOnEntry holds the list as it was before the tap, so the
            // effect does nothing until a list that differs from it arrives. That is the new page.
            if (!isSecondLoadingVisible || commentThreadViewState.list != listOnEntry) {
                if (scrollPosition != null && scrollPosition >= 0) {
                    // scrollPosition is a thread index; the header comes first.
                    listState.animateScrollToItem(scrollPosition + 1)
                    // Recording this list stops the follow-newest effect, which starts as soon as
                    // the flags clear, from pulling the view back to the bottom. On a first load
                    // with no target this stays null, so the view then moves to the newest item.
                    positionedList = commentThreadViewState.list
                } else if (isSecondLoadingVisible) {
                    // With no target after a page load, the view stays where the user tapped
                    // rather than jumping to the end.
                    positionedList = commentThreadViewState.list
                }
                // These writes end the else branch, so it does not become a lasting mode.
                isFirstLoadingVisible = false
                // Both flags are cleared even when no scroll happened, so a null target cannot
                // leave the screen stuck in this branch.
                isSecondLoadingVisible = false
            }
        }
    }

    // Prefill the input with the mention of the comment being replied to
    if (commentFormModeEvent != null && commentFormModeEvent.commentReplyTorveraId.isNotBlank()) {
        // stringResource is a composable call, so the mention is formatted here in composition;
        // the effect body below cannot call it.
        val replyMention = stringResource(R.string.comment_reply_mention_format, commentFormModeEvent.commentReplyTorveraId)
        // Keyed on the event, so each new reply request replaces whatever draft was typed with the
        // mention plus a trailing space. An equal event arriving again does not rerun it.
        LaunchedEffect(commentFormModeEvent) {
            textFieldState.clearText()
            textFieldState.edit {
                append("$replyMention ")
            }
        }
    }

    // The list area takes the height the input leaves free, so the input stays pinned to the
    // bottom.
    Column(modifier = modifier.fillMaxSize()) {
        // The list and the suggestion panel share this Box. The panel is declared second, so it
        // draws over the list.
        Box(modifier = Modifier.weight(1f)) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().testTag("lorvibex_detail_list"),
                state = listState
            ) {
                // This fixed first item is why every thread index is offset by one when scrolling.
                item(key = "header") {
                    AlmeRexHeaderContent(
                        recipeTitle = viewState.recipeTitle,
                        image = viewState.recipeAuthorImage,
                        authorName = viewState.recipeAuthorName,
                        onClick = onHeaderClicked,
                        isDisabled = isReplyingOnceByTheAuthor
                    )
                }

                // Comments are keyed by their id. Load-more rows have no id in this code, so their
                // key is built from their position and changes if items are inserted before them.
                itemsIndexed(
                    items = commentThreadViewState.list,
                    key = { index, item ->
                        when (item) {
                            is CommentItem -> item.comment.id
                            is LoadPageItem -> "loading_$index"
                        }
                    }
                ) { index, item ->
                    when (item) {
                        is CommentItem -> {
                            // Under the author restriction only editing opens the menu. For
                            // example, a comment with canEdit false and canDelete true shows no
                            // menu under restriction, but does show one otherwise.
                            val isMenuVisible = if (viewState.replyingOnceByTheAuthor) {
                                item.canEdit
                            } else {
                                item.canEdit || item.canDelete || item.canReport
                            }
                            when (item.level) {
                                CommentLevel.RootLevel -> {
                                    // Arguments are positional and must follow
                                    // RootCommentItemContent's parameter order. The menu is hidden
                                    // while the author is replying once, and edit and delete are
                                    // turned off under restriction. Reactions on this item are
                                    // recorded against the lorvibex itself.
                                    RootCommentItemContent(
                                        item,
                                        mentionHandler,
                                        !isReplyingOnceByTheAuthor && isMenuVisible,
                                        isReplyingOnceByTheAuthor,
                                        onReactersPreviewClicked,
                                        { lorvibexId, reactionState, updatedReactionList ->
                                            when (reactionState) {
                                                is ReactionAction.Select -> reactionViewEventListener(
                                                    ReactionEvent.AddSelectedReactions(
                                                        ReactionResourceType.Lorvibex(lorvibexId),
                                                        reactionState.emojiUnicode,
                                                        loggingContext,
                                                        updatedReactionList
                                                    )
                                                )
                                                is ReactionAction.LongPress -> reactionViewEventListener(
                                                    ReactionEvent.OnShowReactersPreviewOnInit(
                                                        ReactionResourceType.Lorvibex(lorvibexId),
                                                        loggingContext
                                                    )
                                                )
                                                is ReactionAction.Deselect -> reactionViewEventListener(
                                                    ReactionEvent.RemoveSelectedReactions(
                                                        ReactionResourceType.Lorvibex(lorvibexId),
                                                        reactionState.emojiUnicode,
                                                        loggingContext,
                                                        updatedReactionList
                                                    )
                                                )
                                            }
                                        },
                                        { mention ->
                                            commentThreadViewEventListener(OnMentionClick(item.comment, mention))
                                        },
                                        !viewState.replyingOnceByTheAuthor && item.canEdit,
                                        item.canReport,
                                        !viewState.replyingOnceByTheAuthor && item.canDelete,
                                        {
                                            // index is the position in the thread list, not in the
                                            // LazyColumn, so it carries no header offset.
                                            commentThreadViewEventListener(
                                                OnCommentMenuClick(item.comment, CommentActionType.EDIT, index)
                                            )
                                        },
                                        {
                                            // Uses the same thread index as the edit action, so
                                            // the receiver can find the affected row.
                                            commentThreadViewEventListener(
                                                OnCommentMenuClick(item.comment, CommentActionType.DELETE, index)
                                            )
                                        },
                                        { commentThreadViewEventListener(ReportCommentClick(item.comment)) },
                                        { commentThreadViewEventListener(OnUserProfileClick(item.comment.user.userId)) },
                                        Modifier.padding(16.dp).testTag("root_comment_item")
                                    )
                                    // Only root comments get a divider, so a root and the replies
                                    // that follow it read as one group.
                                    HorizontalDivider()
                                }
                                is CommentLevel.CommentReply -> {
                                    // Reactions here are recorded against the reply's own comment
                                    // id, not the lorvibex. Unlike the root item, menu visibility
                                    // is not also gated on isReplyingOnceByTheAuthor.
                                    ReplyCommentItemContent(
                                        item,
                                        mentionHandler,
                                        isMenuVisible,
                                        isReplyingOnceByTheAuthor,
                                        onReactersPreviewClicked,
                                        { commentId, reactionState, updatedReactionList ->
                                            when (reactionState) {
                                                is ReactionAction.Select -> reactionViewEventListener(
                                                    ReactionEvent.AddSelectedReactions(
                                                        ReactionResourceType.Comment(commentId),
                                                        reactionState.emojiUnicode,
                                                        loggingContext,
                                                        updatedReactionList
                                                    )
                                                )
                                                is ReactionAction.LongPress -> reactionViewEventListener(
                                                    ReactionEvent.OnShowReactersPreviewOnInit(
                                                        ReactionResourceType.Comment(commentId),
                                                        loggingContext
                                                    )
                                                )
                                                is ReactionAction.Deselect -> reactionViewEventListener(
                                                    ReactionEvent.RemoveSelectedReactions(
                                                        ReactionResourceType.Comment(commentId),
                                                        reactionState.emojiUnicode,
                                                        loggingContext,
                                                        updatedReactionList
                                                    )
                                                )
                                            }
                                        },
                                        { mention ->
                                            commentThreadViewEventListener(OnMentionClick(item.comment, mention))
                                        },
                                        item.canEdit,
                                        item.canDelete,
                                        item.canReport,
                                        {
                                            // Same edit event as the root item; the level is not
                                            // sent, so the receiver tells root from reply by the
                                            // comment itself.
                                            commentThreadViewEventListener(
                                                OnCommentMenuClick(item.comment, CommentActionType.EDIT, index)
                                            )
                                        },
                                        {
                                            // Delete goes through the same menu event, with DELETE
                                            // as the action type and the reply's thread index.
                                            commentThreadViewEventListener(
                                                OnCommentMenuClick(item.comment, CommentActionType.DELETE, index)
                                            )
                                        },
                                        { commentThreadViewEventListener(ReportCommentClick(item.comment)) },
                                        !isReplyingOnceByTheAuthor && !viewState.replyingOnceByTheAuthor,
                                        { commentThreadViewEventListener(OnCommentReplyClick(item.comment, item.level)) },
                                        { commentThreadViewEventListener(OnUserProfileClick(item.comment.user.userId)) },
                                        Modifier
                                            .padding(start = 56.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                                            .testTag("reply_comment_item_$index")
                                    )
                                }
                            }
                        }
                        is LoadPageItem -> {
                            // Renders a row that requests the next page of the thread.
                            LorvibexLoadPageItemContent(
                                item,
                                {
                                    // The flag is set before the event is sent, so the next
                                    // composition enters the positioning branch and records the
                                    // list as it was before the page arrived.
                                    isSecondLoadingVisible = true
                                    // Only the request is sent here; the new page reaches this
                                    // composable as a changed commentThreadViewState.list.
                                    commentThreadViewEventListener(LoadPage(item))
                                },
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }

            // Receives the same text field state as the input, so a chosen suggestion can edit the
            // text being typed. It fills the Box, so it can cover the whole list area.
            SuggestionPanel(
                mentionSuggestionViewState,
                mentionSuggestionsViewEventListener,
                textFieldState,
                Modifier.fillMaxSize()
            )
        }

        // The input is hidden while replies are restricted and no further reply is possible
        if (!viewState.replyingOnceByTheAuthor || (viewState.isMyRecipe && !lorvibexLoadingVisible)) {
            // For example, with replies restricted, on the user's own recipe and with no reply yet
            // in the thread, the input stays visible. Once the list contains a reply,
            // lorvibexLoadingVisible turns true and the input is removed.
            Column {
                // Null whenever there is no pending reply event, which hides the banner.
                val replyingToName = commentFormModeEvent?.commentReplyUsername
                // A blank name also hides the banner, matching the blank-id check on the prefill
                // above.
                if (replyingToName != null && replyingToName.isNotBlank()) {
                    // A one-line banner above the input naming the user being replied to, with a
                    // close button.
                    Row(
                        modifier = Modifier.background(AppTheme.colors.backgroundSecondary),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The name is ellipsized on one line and weighted to take the space not
                        // used by the close button.
                        Text(
                            text = stringResource(R.string.comment_replying_to_format, replyingToName),
                            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                            color = AppTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.bodySmall
                        )
                        // Clears the prefilled mention locally and sends Dismiss, so the caller
                        // can drop the reply event and the banner disappears.
                        IconButton(
                            onClick = {
                                textFieldState.clearText()
                                commentThreadViewEventListener(Dismiss)
                            }
                        ) {
                            // No content description is given, so accessibility services get no
                            // label for this button.
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }

                // Uses the same text state that the prefill effect and the suggestion panel write
                // to. The length limit is passed through unchanged, with null allowed. The info
                // callback only sends MentionSuggestionsEvent.ShowInfo.
                AlmeRexCommentTextFieldContent(
                    textFieldState,
                    commentLengthLimit,
                    onSendCommentClicked,
                    { mentionSuggestionsViewEventListener(MentionSuggestionsEvent.ShowInfo) },
                    Modifier.background(AppTheme.colors.backgroundPrimary)
                )
            }
        }
    }
}
