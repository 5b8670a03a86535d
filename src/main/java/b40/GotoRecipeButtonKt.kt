/*
 * Renders an icon button that shows the selected or unselected favorite icon and, when tapped,
 * calls the remove callback if already favorited or the add callback otherwise. A tap also raises
 * a remembered target scale to 1.4, which animateFloatAsState animates toward. Its finished
 * listener then resets the target to 1, so the button pops up and settles back.
 */
package b40

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import icon.TintedIcon
import app.mise.compose.AppTheme2
import app.mise.compose.ColorPalette2

@Composable
fun GotoRecipeButton(
    isFavorite: Boolean,
    onAddGotoRecipeButtonClicked: () -> Unit,
    onRemoveGotoRecipeButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val iconPadding = 4.dp
    // The icon box is 24dp plus padding on both sides: 24 + 4 * 2 = 32dp.
    val iconSize = 24.dp.plus(iconPadding * 2.0f)
    val iconId = if (isFavorite) {
        AppTheme2.icons.favoriteSelected
    } else{
        AppTheme2.icons.favorite
    }
    val scale = remember { mutableFloatStateOf(1f) }
    val animateFloat = animateFloatAsState(
        targetValue = scale.floatValue,
        label = "bookmark button scaling animation",
        finishedListener = {
            // Shrink back to normal size once the enlarged scale has been reached
            if (it != 1f) {
                scale.floatValue = 1f
            }
        }
    )

    IconButton(
        onClick = {
            if (animateFloat.value == 1f) {
                scale.floatValue = 1.4f
            }

            if (isFavorite) {
                onRemoveGotoRecipeButtonClicked()
            } else {
                onAddGotoRecipeButtonClicked()
            }
        },
        modifier = modifier.scale(animateFloat.value)
    ) {
        TintedIcon(
            iconId,
            ColorPalette2.white,
            Modifier.size(iconSize),
            iconPadding
        )
    }
}
