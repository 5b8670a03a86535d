/*
 * Shows a recipe's id and its publish and edit dates in a centered column, all in low-contrast
 * text. Tapping the id row copies the bare id to the clipboard through the private copyRecipeId
 * helper. One Context read during composition serves both that click handler and the date
 * formatting. The edit line depends on a condition on the two dates.
 */
package recipe.view.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime2.formatDateTimeWithFlags
import app.ui.extensions.copyToClipboard
import org.joda.time.DateTime
import resources.R
import app.mise.compose.AppTheme

/**
 * The id arrives as a ready string and both dates are nullable; the caller's modifier goes only on
 * the outer column.
 */
@Composable
internal fun ViewRecipeRecipeIdAndDateContent(
    recipeId: String,
    createdAt: DateTime?,
    editedAt: DateTime?,
    modifier: Modifier = Modifier,
) {
    // Read here during composition because the click lambda below runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before clickable so the press ripple is cut to the 4dp rounded corners
        // instead of a plain rectangle.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { context.copyRecipeId(recipeId) },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(AppTheme.icons.copy),
                contentDescription = "Copy recipe id",
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.lowContrastText,
            )
            // recipeId fills the format argument of the integer_recipe_id string, while the
            // clipboard gets only the bare id.
            Text(
                text = stringResource(R.string.integer_recipe_id, recipeId),
                color = AppTheme.colors.lowContrastText,
                style = AppTheme.typography.textM,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // createdAt is formatted as it is; a null date gives an empty text.
        Text(
            text = stringResource(R.string.integer_recipe_published_at, createdAt.formatDateTimeWithFlags(context)),
            color = AppTheme.colors.lowContrastText,
            style = AppTheme.typography.textXs,
        )
        // The edit date is only shown when the recipe was changed after publishing
        if (editedAt != null && editedAt != createdAt) {
            // Joda DateTime equality compares the instant and the chronology with its zone, so the
            // same moment held in two zones still counts as different and shows this line.
            Text(
                text = stringResource(R.string.integer_recipe_updated_at, editedAt.formatDateTimeWithFlags(context)),
                color = AppTheme.colors.lowContrastText,
                style = AppTheme.typography.textXs,
            )
        }
    }
}

private fun Context.copyRecipeId(recipeId: String) {
    copyToClipboard(recipeId)
}
