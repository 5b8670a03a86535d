/*
 * Shows a recipe link's title as a single underlined, clickable line.
 */
package recipe.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.talvilia.RecipeLinkData

/**
 * The caller's modifier is applied first, ahead of the fill, clip, click and padding added here.
 */
@Composable
fun ViewTalviLiaContent(
    recipeLink: RecipeLinkData<*>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping before clickable keeps the press indication inside the 8dp rounded shape. Padding
    // after it keeps the vertical 8dp within the touch area. Long titles are cut to one line with
    // an ellipsis.
    Text(
        text = recipeLink.title,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { onClick() })
            .padding(vertical = 8.dp),
        textDecoration = TextDecoration.Underline,
        style = AppTheme2.typography.bodyMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
