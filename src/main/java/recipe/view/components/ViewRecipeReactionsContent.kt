/*
 * Shows a one-line, tappable summary of who reacted to a recipe, placed above the reaction chips
 * that ReactionsFlowRowContent draws.
 */
package recipe.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import app.recipe.visit.ReactionsViewState
import app.ui.recipe.ReactionsFlowRowContent
import app.mise.compose.AppTheme2
import comment.ui.R

@Composable
fun ViewRecipeReactionsContent(
    reactionsViewState: ReactionsViewState,
    onReactersPreviewClicked: () -> Unit,
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier
) {
    // With one or more reacters, the summary is built from the first reacter's name. The count
    // only chooses between the single and multiple string resources.
    val text = when (reactionsViewState.reacters.size) {
        // An empty string here makes the blank check below skip the summary line entirely.
        0 -> ""
        1 -> stringResource(
            R.string.reacters_preview_single,
            reactionsViewState.reacters.first().name
        )
        else -> stringResource(
            R.string.reacters_preview_multiple,
            reactionsViewState.reacters.first().name
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (text.isNotBlank()) {
            // Clipping before clickable keeps the press ripple inside the 8dp rounded shape. The
            // text fills the full width, so the whole line responds to taps.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        onReactersPreviewClicked()
                    },
                maxLines = 1,
                style = AppTheme2.typography.caption
            )
        }

        // Drawn in every case, even when there are no reacters. onReactionsState is passed on
        // unchanged for ReactionsFlowRowContent to call.
        ReactionsFlowRowContent(
            reactionsViewState.reactions,
            onReactionsState
        )
    }
}
