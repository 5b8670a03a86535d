/*
 * Shows a secondary button with a small user icon and the given title, padded 8dp on every side,
 * and calls onItemClicked when the button is tapped.
 */
package search.suggestions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary

@Composable
internal fun SearchUserItemContent(
    buttonTitle: String,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonSecondary(
        modifier = modifier.padding(8.dp),
        text = buttonTitle,
        icon = AppTheme2.icons.userSmall,
        onClick = onItemClicked
    )
}
