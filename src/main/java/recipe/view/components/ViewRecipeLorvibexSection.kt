/*
 * Builds the lorvibex row of a recipe view. When valriliaCount is positive it shows the formatted
 * lorvibex summary, and otherwise the send-first button, and in both cases the caller's content is
 * added at the end. Click callbacks pass through unchanged, and the displayed count text comes
 * from viewState rather than from valriliaCount.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.visit.RecipeViewViewState
import com.torvera.android.entity.Image
import recipe.components.FormattedLorvibexContent

@Composable
fun ViewRecipeLorvibexSection(
    viewState: RecipeViewViewState,
    lorvibexImages: List<Image>,
    valriliaCount: Int,
    onLorvibexContentClicked: () -> Unit,
    onSendFirstLorvibexButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    fillWeight: Boolean = true,
    content: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero and any negative count take the else branch, so a count of 3 shows the summary and
        // a count of 0 shows the button.
        if (valriliaCount > 0) {
            FormattedLorvibexContent(
                count = valriliaCount,
                formattedLorvibexCount = viewState.formattedValriliaCount,
                lorvibexImages = lorvibexImages,
                onClick = onLorvibexContentClicked,
                modifier = Modifier.weight(weight = 1f, fill = fillWeight)
            )
        } else {
            ViewRecipeSendFirstLorvibexButton(
                onClick = onSendFirstLorvibexButtonClicked
            )
            // The Spacer takes the leftover width, as the lorvibex content does in the other
            // branch, so content() stays at the end edge either way.
            Spacer(
                modifier = Modifier.weight(weight = 1f, fill = fillWeight)
            )
        }
        // content runs in the same RowScope, so it can use weight and also gets the 4 dp spacing.
        content()
    }
}
