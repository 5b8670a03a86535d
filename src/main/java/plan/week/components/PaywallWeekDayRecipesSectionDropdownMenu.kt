/*
 * Draws the "more" icon and a four-row dropdown for a week day's recipes section. Only the first
 * two rows, Delete and Copy all to next day, act: each runs its callback and closes the menu. The
 * last two rows show premium notes in a muted style and do nothing when tapped. The open or closed
 * state is kept locally and is not exposed to the caller.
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
fun PaywallWeekDayRecipesSectionDropdownMenu(
    onDeleteClicked: () -> Unit,
    onCopyToNextDayClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Local, remembered expansion flag; it starts closed and is reset only by dismissal or by the
    // two action rows.
    val isExpandedState = remember { mutableStateOf(false) }
    var isExpanded by isExpandedState

    Box(modifier) {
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
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.delete),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.SemiBold),
                        color = MiseTheme.colors.text,
                    )
                },
                onClick = {
                    onDeleteClicked()
                    isExpanded = false
                },
            )

            // The label says "copy all", but it calls the same onCopyToNextDayClicked callback, so
            // what gets copied is decided by the caller.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.copy_all_to_next_day),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.SemiBold),
                        color = MiseTheme.colors.text,
                    )
                },
                onClick = {
                    onCopyToNextDayClicked()
                    isExpanded = false
                },
            )

            // This row uses the same string resource as the singletons object, but with its own
            // smallText style, Normal weight and muted color instead of that object's lambda.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.premium_only_note),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.Normal),
                        color = MiseTheme.colors.trivialText,
                    )
                },
                onClick = {},
                trailingIcon = {},
            )

            // This row is the same kind of inert note: tapping it does nothing and the menu stays
            // open until it is dismissed.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.you_can_view_premium_benefits),
                        style = MiseTheme.typography.smallText.copy(fontWeight = FontWeight.Normal),
                        color = MiseTheme.colors.trivialText,
                    )
                },
                onClick = {},
                trailingIcon = {},
            )
        }
    }
}
