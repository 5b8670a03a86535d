/*
 * Renders one fixed placeholder row: the forkKnife icon in an 80 dp rounded tile, then a localized
 * notice that the recipe was deleted. It takes no recipe data, so every call draws the same
 * content, and its icon, colors and type style all come from AppTheme2.
 */
package plan.week.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import planresources.Strings
import app.mise.compose.AppTheme2

/**
 * Shows a placeholder row for a **deleted** text recipe.
 *
 * @param modifier [Modifier] to be applied to the Layout.
 */
@Composable
fun DeletedTextRecipeItem(modifier: Modifier = Modifier) {
    // Only the outer Row gets the caller's modifier, since the children build their own; 8 dp
    // spacing separates the tile from the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters: size fixes the tile at 80 dp, clip rounds it before background
        // paints, and padding insets the icon by 16 dp, which leaves a 48 dp area for Fit to scale
        // into.
        Image(
            painter = painterResource(id = AppTheme2.icons.forkKnife),
            contentDescription = "Planned recipe image",
            modifier = Modifier
                .size(size = 80.dp)
                .clip(shape = RoundedCornerShape(size = 8.dp))
                .background(color = AppTheme2.colors.placeholderBackground)
                .padding(all = 16.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(color = AppTheme2.colors.iconTint)
        )
        // weight(1f) gives the text the width left after the tile and spacing. With softWrap off,
        // a long notice is cut with an ellipsis instead of wrapping.
        Text(
            text = stringResource(id = Strings.RecipeDeleted),
            modifier = Modifier.weight(weight = 1f),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = AppTheme2.typography.body
        )
    }
}
