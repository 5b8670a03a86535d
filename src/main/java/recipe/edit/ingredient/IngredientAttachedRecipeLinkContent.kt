/*
 * Shows a linked recipe as a rounded chip: the link's title in the accent color, followed by a
 * remove button. The chip only reports the removal tap; unlinking is left to the caller.
 */
package recipe.edit.ingredient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import com.torvera.android.entity.RecipeLink
import resources.Icons

/**
 * The recipe or tip linked to an ingredient or step: its title, and the button that removes the link.
 */
@Composable
fun IngredientAttachedRecipeLinkContent(
    recipeLink: RecipeLink,
    onDeleteLinkedRecipeButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only start padding is set, because the end is taken by the IconButton's own touch area,
    // which spaces the chip's right side. Clipping before the background rounds the fill to the
    // 8dp corners.
    Row(
        modifier = modifier.clip(RoundedCornerShape(8.dp)).background(AppTheme.colors.surfaceVariant).padding(start = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = recipeLink.recipeLinkData.title, style = AppTheme.typography.bodySmall, color = AppTheme.colors.accent)
        IconButton(onClick = onDeleteLinkedRecipeButtonClicked) {
            Icon(painter = painterResource(Icons.closeRegular), contentDescription = "Remove the linked recipe", tint = AppTheme.colors.iconTint)
        }
    }
}
