/*
 * Renders a planned recipe that has only text as a single row: a fixed-width placeholder icon from
 * the theme, then the recipe text on one line.
 */
package plan.week.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.torvera.android.entity.plan.PlannedRecipe
import app.mise.compose.AppTheme2

@Composable
fun FreeTextRecipeItem(
    freeTextRecipe: PlannedRecipe.Text,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The 80dp-wide image is clipped to 8dp rounded corners before the background is drawn, so
        // the placeholder fill takes the rounded shape; the 16dp padding comes last, so it insets
        // the tinted icon inside the fill rather than shrinking the fill.
        Image(
            painter = painterResource(id = AppTheme2.icons.forkKnife),
            contentDescription = "Planned recipe image",
            modifier = Modifier
                .width(width = 80.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .background(color = AppTheme2.colors.placeholderBackground)
                .padding(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(AppTheme2.colors.placeholderIcon),
        )

        // weight(1F) gives the text all the width left after the image and the 8dp gap, and with
        // maxLines 1 and Ellipsis a long text is cut short with an ellipsis instead of wrapping or
        // widening the row.
        Text(
            text = freeTextRecipe.text,
            modifier = Modifier.weight(1F),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme2.typography.body,
        )
    }
}
