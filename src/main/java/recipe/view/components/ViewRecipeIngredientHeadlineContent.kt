/*
 * Shows one ingredient's text and lets a long press open a dropdown whose action copies that same
 * text to the clipboard. The shown text is the ingredient name when separate ingredients are
 * enabled, else the raw text. Whether the menu is open lives in remembered local state: the long
 * click sets it, and the menu's dismiss callback clears it.
 */
package recipe.view.components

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.extensions.copyToClipboard
import com.torvera.android.entity.Ingredient
import app.mise.compose.AppTheme
import androidx.compose.foundation.ExperimentalFoundationApi

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ViewRecipeIngredientHeadlineContent(
    ingredient: Ingredient,
    isSeparateIngredientEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The context is read during composition so that the copy callback can still use it when it
    // runs later.
    val context = LocalContext.current
    val text = if (isSeparateIngredientEnabled) ingredient.name else ingredient.rawText

    // With this remembered source and indication set to null, a press draws no ripple or
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }
    var isExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = { isExpanded = true },
                    // Only a long click opens the menu
                    onClick = {},
                ),
            color = AppTheme.colors.ingredientText,
            style = AppTheme.typography.ingredientHeadline,
        )

        IngredientLongClickDropdownMenuContent(
            isExpanded,
            { isExpanded = false },
            { context.copyToClipboard(text) },
        )
    }
}
