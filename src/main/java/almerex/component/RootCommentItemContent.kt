/*
 * Renders a root caption comment as a card with avatar, name, handle, relative time, an optional
 * dropdown menu, linked caption text, an edited label and reactions. Every user action is passed
 * up through callback parameters, and the card keeps no state of its own apart from the remembered
 * caption text. Mention clicks are matched back to the comment's mention list by handle text.
 * Reaction updates get the comment's id added before they are forwarded.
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
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import app.comment.thread.CommentItem
import app.datetime2.formatRelativeTimeShort
import imageloader.RemoteImage
import commentresources.R
import app.linkify2.MentionLinkHandler
import app.ui.recipe.MultipurposeClickableText
import app.mise.compose.AppTheme2

/**
 * Stateless card for one CommentItem. The parent owns all actions, and isClickDisabled turns off
 * both the avatar and the name-area clicks.
 */
@Composable
internal fun RootCommentItemContent(
    item: CommentItem,
    mentionHandler: MentionLinkHandler,
    hasDropdownMenu: Boolean,
    isClickDisabled: Boolean,
    onReactersPreviewClicked: () -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    onMentionClicked: (Mention) -> Unit,
    canEdit: Boolean,
    canReport: Boolean,
    isAuthor: Boolean,
    onEditCaptionClicked: () -> Unit,
    onDeleteCaptionClicked: () -> Unit,
    onReportCaptionClicked: () -> Unit,
    onUserClicked: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // Only the first 800 characters of the caption are shown, with mentions turned into links
    val linkedCaption =
        remember(item.comment.body.rawBody.take(800)) {
            // The caption text is appended before applyMentions runs, so the handler gets a
            // builder that already holds the caption it works on.
            AnnotatedString.Builder().apply {
                append(item.comment.body.rawBody.take(800))
                mentionHandler.applyMentions(this, item.comment.mentions)
            }.toAnnotatedString()
        }
    // The vertical spacing of 8dp sits between the header row, the caption, the optional edited
    // label and the reactions.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A 40dp avatar is clipped to a circle, and Crop fills that circle whatever the
            // image's aspect ratio.
            RemoteImage(
                image = item.comment.user.image,
                contentDescription = "Caption comment author user profile",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(
                        enabled = !isClickDisabled,
                        onClick = { onAvatarClick(onUserClicked) },
                    ),
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives this column all the row width left after the avatar, which keeps
            // the dropdown at the trailing edge. The whole name, handle and time block is one
            // click target.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        enabled = !isClickDisabled,
                        onClick = { onUsernameClick(onUserClicked) },
                    ),
            ) {
                Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // weight(1f, fill = false) lets a long name shrink and end in an ellipsis so
                    // the handle stays visible. A short name takes no more width than it needs.
                    Text(
                        text = item.comment.user.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme2.typography.usernameText,
                        modifier = Modifier.weight(1f, fill = false),
                    )
                    Text(
                        text = "@${item.comment.user.torveraId}",
                        maxLines = 1,
                        color = AppTheme2.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme2.typography.handleText,
                    )
                }
                // The relative time appears only when createdAt is non-null. Without it the column
                // holds just the name row.
                item.comment.createdAt?.also {
                    Text(
                        text = it.formatRelativeTimeShort(context).toString(),
                        style = AppTheme2.typography.metaText,
                    )
                }
            }
            // Each menu entry's visibility is chosen on its own. Delete follows isAuthor rather
            // than canEdit.
            if (hasDropdownMenu) {
                RootCommentDropdownMenuContent(
                    showEditCaption = canEdit,
                    showDeleteCaption = isAuthor,
                    showReportCaption = canReport,
                    onEditCaptionClicked = onEditCaptionClicked,
                    onDeleteCaptionClicked = onDeleteCaptionClicked,
                    onReportCaptionClicked = onReportCaptionClicked,
                )
            }
        }
        // The tap offset goes to handleClick, which reports a clicked mention as text. That text
        // is compared with "@" plus each mention's torveraId, and the first match is used. For
        // example, a caption "hi @sam" with a mention whose torveraId is "sam" matches "@sam". If
        // nothing matches, no callback fires.
        MultipurposeClickableText(
            text = linkedCaption,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme2.typography.bodyText,
            onTextClick = {
                mentionHandler.handleClick(linkedCaption, it) { mentionedTorveraId, type ->
                    item.comment.mentions.firstOrNull { "@${it.torveraId}" == mentionedTorveraId }?.let(onMentionClicked)
                }
            },
        )
        // The edited label shows only when editedAt is non-null.
        if (item.comment.editedAt != null) {
            Text(
                text = stringResource(R.string.feature_recipe_comment_section_edited),
                color = AppTheme2.colors.secondaryText,
                style = AppTheme2.typography.metaText,
            )
        }
        // The reaction callback only gains the comment id, converted with toLong and wrapped in
        // LorvibexId, so the parent can tell which comment changed.
        CommentItemReactionContent(
            reactions = item.comment.reactions,
            reacters = item.comment.relevantReacters,
            onReactersPreviewClicked = onReactersPreviewClicked,
            onReactionsState = { reactionState: ReactionAction, updatedReactionList: List<ReactionItem> ->
                onReactionsState.invoke(
                    LorvibexId(item.comment.id.toLong()),
                    reactionState,
                    updatedReactionList,
                )
            },
        )
    }
}

/**
 * Forwards straight to the given callback.
 */
private fun onAvatarClick(onClick: () -> Unit) {
    onClick.invoke()
}

/**
 * Same as onAvatarClick: invokes the callback and nothing else.
 */
private fun onUsernameClick(onClick: () -> Unit) {
    onClick.invoke()
}
