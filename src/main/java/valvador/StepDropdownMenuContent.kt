/*
 * Draws a tappable menu icon that opens a dropdown of step actions and passes each choice to a
 * callback from the caller. The only state is the remembered menuExpanded flag: tapping the icon
 * sets it, and dismissal or any item click clears it. The first item adds or deletes a reference
 * depending on whether link is null. The add-step and delete-step items are always shown. Item
 * labels come from the shared lambdas in StepDropdownMenuSingletons.
 */
package valvador

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.torvera.android.entity.RecipeLink
import resources.ResourceIds
import app.mise.compose.MiseTheme

@Composable
fun StepDropdownMenuContent(
    link: RecipeLink?,
    onMenuAddReferenceClicked: () -> Unit,
    onMenuDeleteReferenceClicked: () -> Unit,
    onMenuAddStepClicked: () -> Unit,
    onMenuDeleteStepClicked: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Held with remember, so the open state survives recomposition but is lost when the composable
    // leaves the composition. It starts closed.
    var menuExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The clip comes before clickable, so the touch ripple is drawn inside the circle rather
        // than as a square.
        Icon(
            painter = painterResource(ResourceIds.menuIcon),
            contentDescription = "Open dropdown menu",
            modifier = Modifier
                .clip(CircleShape)
                .clickable { menuExpanded = true },
            tint = MiseTheme.colors.iconTint,
        )

        // onDismissRequest fires on an outside tap or back press and closes the menu without
        // calling any callback.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
            modifier = Modifier.background(MiseTheme.colors.dropdownBackground)
        ) {
            // Offer to add a reference only when the step has none yet, otherwise offer to delete it
            if (link == null) {

                DropdownMenuItem(
                    text = StepDropdownMenuSingletons.firstItemLambda,
                    onClick = {
                        onMenuAddReferenceClicked()
                        menuExpanded = false
                    },
                )
            } else {
                DropdownMenuItem(
                    text = StepDropdownMenuSingletons.secondItemLambda,
                    onClick = {
                        onMenuDeleteReferenceClicked()
                        menuExpanded = false
                    },
                )
            }
            // This item is shown whatever link holds, so the menu always has exactly three items.
            DropdownMenuItem(
                text = StepDropdownMenuSingletons.thirdItemLambda,
                onClick = {
                    onMenuAddStepClicked()
                    menuExpanded = false
                },
            )

            // Like the others, this item runs its callback first and only then clears menuExpanded
            // to close the menu.
            DropdownMenuItem(
                text = StepDropdownMenuSingletons.fourthItemLambda,
                onClick = {
                    onMenuDeleteStepClicked()
                    menuExpanded = false
                },
            )
        }
    }
}
