/*
 * Shows a comment's reactions as an optional one-line, clickable label naming the first reacter,
 * placed above a flow row of reaction items. The reaction list is copied into saveable local state
 * keyed on the incoming list. Each change from the row updates that state first and is then
 * forwarded to the caller, so the row redraws at once. Passing a different reactions list replaces
 * the local copy.
 */
package app.comment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import com.sellevik.android.recipe.search.restoftheworld.R
import app.ui.recipe.ReactionsFlowRowContent
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction

@Composable
fun CommentItemReactionContent(
    reactions: List<ReactionItem>,
    reacters: List<UserThumbnail>,
    onReactersPreviewClicked: () -> Unit,
    onReactionsState: (reactionAction: ReactionAction, updatedReactionList: List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero reacters give an empty label, one uses the single-name string, and two or more put only
    // the first name into the plural string; for example, three reacters still show just the first
    // name.
    val commentReactedBySomeLabel = when (reacters.count()) {
        0 -> ""
        1 -> stringResource(R.string.comment_reacted_by_one, reacters.first().name)
        else -> {
            val firstUserInTheList = reacters.first().name
            stringResource(R.string.comment_reacted_by_many, firstUserInTheList)
        }
    }
    // Keying on reactions discards local edits whenever the caller passes a different list.
    // Otherwise the value is kept across recompositions and saved-state restoration.
    var reactionsState by rememberSaveable(reactions) { mutableStateOf(reactions) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A blank label means there are no reacters, so no clickable text row is drawn and the
        // reactions row sits alone.
        if (commentReactedBySomeLabel.isNotBlank()) {
            Text(
                text = commentReactedBySomeLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(size = 8.dp))
                    .clickable(
                        onClick = onReactersPreviewClicked,
                    ),
                maxLines = 1,
                style = AppTheme.typography.bodySmall
            )
        }
        // Local state is assigned before the callback runs, so the row shows the updated list even
        // if the caller never sends new reactions back.
        ReactionsFlowRowContent(
            reactionList = reactionsState,
            onReactionsState = { reactionState, updatedReactionList ->
                reactionsState = updatedReactionList
                onReactionsState(reactionState, updatedReactionList)
            }
        )
    }
}
