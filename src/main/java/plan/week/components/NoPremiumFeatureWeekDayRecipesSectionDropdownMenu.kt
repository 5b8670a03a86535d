/*
 * Draws a circular "more" icon that opens a two-item dropdown, Delete and Copy to next day, for a
 * week day's recipes section. Whether the menu is open lives only in local remembered state, so a
 * parent can neither open nor close it. Each item runs its callback and then closes the menu.
 */
package plan.week.components

import androidx.compose.ui.text.font.FontWeight
import planresources.Strings as StringResources
import planresources.Drawables as MiseDrawableResources
import app.mise.compose.MiseTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun NoPremiumFeatureWeekDayRecipesSectionDropdownMenu(
    onDeleteClicked: () -> Unit,
    onCopyToNextDayClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered per call site so the flag survives recomposition; starts collapsed.
    val isExpandedState = remember { mutableStateOf(false) }
    var isExpanded by isExpandedState

    Box(modifier = modifier) {
        Icon(
            painter = painterResource(MiseDrawableResources.more),
            contentDescription = "Open dropdown menu",
            modifier = Modifier
                .clip(CircleShape)
                .clickable { isExpanded = true },
            tint = MiseTheme.colors.uiControlTint,
        )

        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.background(MiseTheme.colors.navBarBackground),
        ) {
            // No text color is passed, so the label takes the content color that the menu item
            // supplies.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.delete),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.SemiBold),
                    )
                },
                onClick = {
                    onDeleteClicked()
                    isExpanded = false
                },
            )

            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.copy_to_next_day),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.SemiBold),
                    )
                },
                onClick = {
                    onCopyToNextDayClicked()
                    isExpanded = false
                },
            )
        }
    }
}
