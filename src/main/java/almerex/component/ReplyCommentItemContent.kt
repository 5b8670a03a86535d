/*
 * Draws one reply in a comment thread as a single row: a round avatar, then a weighted column,
 * then an optional options menu at the trailing edge. The caller supplies the CommentItem, several
 * permission and mode flags, and callbacks; this composable holds no state of its own beyond the
 * remembered annotated text. Clicks on the avatar and the name header go to onUserClicked. Clicks
 * on mention text are matched back to entries in item.comment.mentions before onMentionClicked is
 * called. Reaction changes are forwarded to onReactionsState along with this comment's id.
 */
package almerex.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Mention
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import commentresources.R
import app.datetime2.formatRelativeTimeShort
import app.mise.compose.AppTheme
import imageloader.RemoteImage
import app.linkify2.MentionLinkHandler
import app.comment.thread.CommentItem
import app.ui.recipe.MultipurposeClickableText

/**
 * Draws one reply: avatar, author header, mention-linked text, an edited label, reply and reaction
 * controls, and the options menu only on the owner's lorvibex.
 */
@Composable
internal fun ReplyCommentItemContent(
    item: CommentItem,
    mentionHandler: MentionLinkHandler,
    isOwnersLorvibex: Boolean,
    isChefAdmin: Boolean,
    onReactersPreviewClicked: () -> Unit,
    onReactionsState: (String, ReactionAction, List<ReactionItem>) -> Unit,
    onMentionClicked: (Mention) -> Unit,
    canEditComment: Boolean,
    canDeleteComment: Boolean,
    canReportComment: Boolean,
    onEditCommentClicked: () -> Unit,
    onDeleteCommentClicked: () -> Unit,
    onReportCommentClicked: () -> Unit,
    isReplyMode: Boolean,
    onReplyButtonClicked: () -> Unit,
    onUserClicked: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // Only the first 800 characters of the comment are shown, with mentions styled as links.
    val format = remember(item.comment.body.rawBody.take(800)) {
        // The remember key is only the truncated body, so changing the mentions while the text
        // stays the same does not rebuild this annotated string.
        val builder = AnnotatedString.Builder()
        builder.append(item.comment.body.rawBody.take(800))
        // Mentions are applied after the text is appended, so any offsets they use refer to the
        // truncated text.
        mentionHandler.applyMentions(builder, item.comment.mentions)
        builder.toAnnotatedString()
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The avatar is cropped to a 24 dp circle. Its click is turned off whenever isChefAdmin is
        // true, the same as the header column below, so both open the user through onUserClicked
        // or neither does.
        RemoteImage(
            item.comment.user.image,
            "Reply comment author user profile",
            Modifier
                .size(24.dp)
                .clip(CircleShape)
                .clickable(
                    enabled = !isChefAdmin,
                    onClick = { onUserClicked() }
                ),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The whole name, handle and time block is one click target, so the user is opened
            // from anywhere in the header.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = !isChefAdmin,
                        onClick = { onUserClicked() }
                    )
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // weight(1f, fill = false) lets a long name shrink and end in an ellipsis so
                    // the @handle next to it stays visible, while a short name takes only the
                    // width it needs.
                    Text(
                        text = item.comment.user.name,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.userName
                    )
                    Text(
                        text = "@${item.comment.user.torveraId}",
                        color = AppTheme.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.userHandle
                    )
                }
                // A reply with a null createdAt shows no time line, and the header then holds only
                // the name row.
                item.comment.createdAt?.let {
                    Text(
                        text = it.formatRelativeTimeShort(context).toString(),
                        style = AppTheme.typography.caption
                    )
                }
            }
            // The click index is an offset into format; the handler resolves it to a torveraId,
            // and ids with no entry in mentions are ignored.
            MultipurposeClickableText(
                format,
                Modifier.fillMaxWidth(),
                AppTheme.typography.body,
                onTextClick = { index ->
                    mentionHandler.handleClick(format, index) { torveraId, _ ->
                        item.comment.mentions.firstOrNull { "@${it.torveraId}" == torveraId }?.let(onMentionClicked)
                    }
                }
            )
            // Only whether editedAt is present is checked; its value is never displayed.
            if (item.comment.editedAt != null) {
                Text(
                    text = stringResource(R.string.feature_recipe_comment_section_edited),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.caption
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The reply action is shown only in reply mode. It is clipped before it is made
                // clickable so the click feedback follows the 4 dp rounded corners.
                if (isReplyMode) {
                    Text(
                        text = stringResource(R.string.feature_recipe_comment_section_reply),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable { onReplyButtonClicked() },
                        style = AppTheme.typography.action
                    )
                }

                // The two-argument callback is widened with this comment's id. For example, a
                // reaction change on a reply whose id is "c42" reaches the caller as
                // onReactionsState("c42", reactionState, updatedReactionList).
                CommentItemReactionContent(
                    item.comment.reactions,
                    item.comment.relevantReacters,
                    onReactersPreviewClicked,
                    { reactionState, updatedReactionList ->
                        onReactionsState(item.comment.id, reactionState, updatedReactionList)
                    }
                )
            }
        }
        // The can* flags are passed on as they are; this menu is reached only when
        // isOwnersLorvibex is true.
        if (isOwnersLorvibex) {
            // These six arguments are passed by position, so their order must match the parameter
            // order of ReplyCommentDropdownMenuContent.
            ReplyCommentDropdownMenuContent(
                canEditComment,
                canDeleteComment,
                canReportComment,
                onEditCommentClicked,
                onDeleteCommentClicked,
                onReportCommentClicked,
            )
        }
    }
}
