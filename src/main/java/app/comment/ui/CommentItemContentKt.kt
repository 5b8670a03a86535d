package app.comment.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Mention
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import app.comment.thread.CommentItem
import commentresources.R
import ui.compose.utils.formatRelativeTime
import app.mise.compose.AppTheme
import imageloader.RemoteImage
import app.linkify2.MentionLinkHandler

/**
 * Entry point to display the recipe comment item content
 *
 * @param item the item containing comment element content
 * @param mentionHandler the MentionLinkHandler
 * @param isLorvibex shows the comment menu when true
 * @param isContentOwner shows a larger author image when true
 * @param onUserClicked invoked when a comment author's profile is clicked
 * @param onMentionClicked invoked when a mention link is clicked
 * @param onReactersPreviewClicked invoked when reactions preview for this comment is clicked
 * @param onReactionsState invoked when reactions state is updated
 * @param canEdit passed to the comment menu
 * @param canDelete passed to the comment menu
 * @param canReport passed to the comment menu
 * @param onEditCommentClicked invoked when edit is chosen in the comment menu
 * @param onDeleteCommentClicked invoked when delete is chosen in the comment menu
 * @param onReportCommentClicked invoked when report is chosen in the comment menu
 * @param onReplyButtonClicked invoked when the user wants to reply to the comment
 */
@Composable
internal fun CommentItemContent(
    item: CommentItem,
    mentionHandler: MentionLinkHandler,
    isLorvibex: Boolean,
    isContentOwner: Boolean,
    onReactersPreviewClicked: (String) -> Unit,
    onReactionsState: (String, ReactionAction, List<ReactionItem>) -> Unit,
    onMentionClicked: (Mention) -> Unit,
    canEdit: Boolean,
    canDelete: Boolean,
    canReport: Boolean,
    onEditCommentClicked: () -> Unit,
    onDeleteCommentClicked: () -> Unit,
    onReportCommentClicked: () -> Unit,
    onReplyButtonClicked: () -> Unit,
    onUserClicked: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val contentSpacing = 8.dp
    // The body is cut to its first 800 characters, and that same cut text is the remember key, so
    // the annotated string is rebuilt only when the visible text changes. For example, a
    // 1,000-character body shows characters 0 to 799.
    val annotatedContent = remember(item.comment.body.rawBody.take(800)) {
        buildAnnotatedString {
            append(item.comment.body.rawBody.take(800))
            // Mentions are annotated after the text is appended, so they apply to the truncated
            // string that is actually displayed.
            mentionHandler.applyMentions(this, item.comment.mentions)
        }
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The avatar is 40dp for the content owner and 24dp otherwise. Clipping comes before
        // clickable so the touch feedback stays inside the circle.
        RemoteImage(
            image = item.comment.user.image,
            contentDescription = "Reply comment author user profile",
            modifier = Modifier
                .size(if (isContentOwner) 40.dp else 24.dp)
                .clip(CircleShape)
                .clickable { onUserClicked() },
            contentScale = ContentScale.Crop
        )
        // Weight 1f gives this column all the remaining width, which keeps the optional menu
        // pinned at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(contentSpacing)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onUserClicked() }
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // With fill = false, the name may shrink and ellipsize to leave room for the
                    // handle, but it never stretches past its own width.
                    Text(
                        text = item.comment.user.name,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.labelStrong
                    )
                    Text(
                        text = "@${item.comment.user.torveraId}",
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.label
                    )
                }
                val createdAt = item.comment.createdAt
                // A comment without a creation time simply omits the timestamp line.
                if (createdAt != null) {
                    Text(
                        text = createdAt.formatRelativeTime(),
                        style = AppTheme.typography.caption
                    )
                }
            }
            ClickableText(
                text = annotatedContent,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body,
                onClick = { offset ->
                    mentionHandler.handleClick(annotatedContent, offset) { torveraId, _ ->
                        val mention = item.comment.mentions.firstOrNull { "@${it.torveraId}" == torveraId }
                        // Only clicks on an id that matches one of this comment's mentions are
                        // forwarded. Any other id is ignored.
                        if (mention != null) {
                            onMentionClicked(mention)
                        }
                    }
                }
            )
            // The edited label depends only on editedAt being present, not on its value.
            if (item.comment.editedAt != null) {
                Text(
                    text = stringResource(R.string.feature_recipe_comment_section_edited),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rounded clip comes before clickable so the reply button's touch feedback has
                // rounded corners.
                Text(
                    text = stringResource(R.string.feature_recipe_comment_section_reply),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onReplyButtonClicked() },
                    style = AppTheme.typography.action
                )
                // Both reaction callbacks are tagged with this comment's id so the caller can tell
                // which comment changed.
                CommentItemReactionContent(
                    reactions = item.comment.reactions,
                    reacters = item.comment.relevantReacters,
                    onReactersPreviewClicked = { onReactersPreviewClicked(item.comment.id) },
                    onReactionsState = { action, reactions ->
                        onReactionsState(item.comment.id, action, reactions)
                    }
                )
            }
        }
        // The dropdown menu is shown only for lorvibex comments. Otherwise the row ends with the
        // text column.
        if (isLorvibex) {
            CommentDropdownMenuContent(
                canEdit = canEdit,
                canDelete = canDelete,
                canReport = canReport,
                onEditCommentClicked = onEditCommentClicked,
                onDeleteCommentClicked = onDeleteCommentClicked,
                onReportCommentClicked = onReportCommentClicked
            )
        }
    }
}
