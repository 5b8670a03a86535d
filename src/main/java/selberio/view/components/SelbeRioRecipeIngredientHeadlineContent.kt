/*
 * Shows a single ingredient line as text. A long press opens a dropdown menu, and its copy item
 * puts the exact displayed text on the clipboard. The open or closed state of the menu lives only
 * inside this composable and survives recomposition through remember. The caller decides only
 * which text variant is shown.
 */
package selberio.view.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.ui.extensions.copyToClipboard
import com.torvera.android.entity.Ingredient
import recipe.view.components.IngredientLongClickDropdownMenuContent

// ------------------- Ingredient Headline Content -------------------
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ingredientHeadlineContent(
    ingredient: Ingredient,
    showName: Boolean,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because CompositionLocals cannot be read inside the
    // click callback, where the clipboard copy actually runs.
    val context = LocalContext.current

    // When showName is true, only the name is shown; when it is false, the raw text is shown. The
    // copy action reuses this same value, so the clipboard always receives what is on screen.
    val quantifiedIngredientText =
        if (showName) {
            ingredient.name
        } else {
            ingredient.rawText
        }

    // This source is passed together with indication = null, so pressing the text draws no ripple.
    val source = remember { MutableInteractionSource() }
    var expanded by remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // The onClick lambda is empty, so a tap does nothing; only a long press sets expanded and
        // opens the menu. The padding comes before combinedClickable, so the 4 dp bottom gap stays
        // outside the pressable area.
        Text(
            text = quantifiedIngredientText,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 4.dp,
                    ).combinedClickable(
                        interactionSource = source,
                        indication = null,
                        onLongClick = { expanded = true },
                        onClick = { },
                    ),
            style = AppTheme2.typography.bodyLarge,
            color = AppTheme2.colors.textSecondary,
        )

        // The menu sits in the same Box as the text, after it. Dismissing the menu is what sets
        // expanded back to false.
        IngredientLongClickDropdownMenuContent(
            expanded = expanded,
            onDismiss = { expanded = false },
            onCopyMenuItemClick = {
                context.copyToClipboard(quantifiedIngredientText)
            },
        )
    }
}
