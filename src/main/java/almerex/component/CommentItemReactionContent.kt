/*
 * Renders a comment's reaction area as a column with an optional one-line caption above a flowing
 * row of reactions. The caption text depends on how many reacters there are, and tapping it calls
 * the reacters-preview callback. Reactions are kept in saveable local state keyed on the incoming
 * list. A change made in the row first updates that state, then goes to the caller together with
 * its action.
 */
package almerex.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.sellevik.android.recipe.search.restoftheworld.R
import app.ui.recipe.ReactionsFlowRowContent
import app.mise.compose.AppTheme

@Suppress("MagicNumber")
@Composable
fun CommentItemReactionContent(
    reactions: List<ReactionItem>,
    reacters: List<UserThumbnail>,
    onReactersPreviewClicked: () -> Unit,
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier
) {
    // With zero reacters the summary is empty, so no caption is drawn below. With exactly one, the
    // single-reacter string is used. With two or more, say three, the many-reacters string is
    // used, formatted with only the last reacter's name.
    val reactionSummary = when (reacters.size) {
        0 -> {
            ""
        }

        1 -> {
            stringResource(id = R.string.comment_reacted_by_one, reacters.last().name)
        }

        else -> {
            stringResource(id = R.string.comment_reacted_by_many, reacters.last().name)
        }
    }

    // Local copy so reaction changes show at once; reset whenever new reactions come in
    val reactionsState = rememberSaveable(reactions) { mutableStateOf(reactions) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The caption is also hidden if the formatted string turns out to be only whitespace.
        if (reactionSummary.isNotBlank()) {
            Text(
                text = reactionSummary,
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onReactersPreviewClicked() },
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
        // The local state is written before the callback is forwarded, so the row redraws with the
        // new list at once while the caller still gets both the action and the full list.
        ReactionsFlowRowContent(
            reactionList = reactionsState.value,
            onReactionsState = { reactionAction, reactionList ->
                reactionsState.value = reactionList
                onReactionsState(reactionAction, reactionList)
            }
        )
    }
}
