package plan.week.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import planresources.Strings as Icons
import planresources.Drawables as ResourceIds
import app.mise.compose.AppTheme2

/**
 * Each lambda is created once by this object, so the same instance is passed on every call. The
 * item numbers follow menu order, not builder names, so item5 shows the previous-week text.
 */
object WeekDayRecipesDropdownMenuSingletons {
    val item0: @Composable (() -> Unit) = { buildOpenMenuIcon() }

    val item1: @Composable (() -> Unit) = { buildMenuItemOne() }

    val item2: @Composable (() -> Unit) = { buildMenuItemTwo() }

    val item3: @Composable (() -> Unit) = { buildMenuItemThree() }

    /**
     * item4 and item6 draw the same sub-menu expand icon. Only the content description tells next
     * week from previous week.
     */
    val item4: @Composable (() -> Unit) = { buildExpandNextWeekIcon() }

    val item5: @Composable (() -> Unit) = { buildMenuItemFour() }

    val item6: @Composable (() -> Unit) = { buildExpandPreviousWeekIcon() }

    @Composable
    private fun buildOpenMenuIcon() {
        Icon(
            painter =
                painterResource(
                    id = ResourceIds.dropdownMenuIcon,
                ),
            contentDescription = "Open dropdown menu",
            tint = AppTheme2.colors.iconTint,
        )
    }

    @Composable
    private fun buildMenuItemOne() {
        Text(
            text = stringResource(Icons.menuPrimaryOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildMenuItemTwo() {
        Text(
            text = stringResource(Icons.menuSecondaryOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildMenuItemThree() {
        Text(
            text = stringResource(Icons.nextWeekMenuOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildExpandNextWeekIcon() {
        // No tint is passed here, unlike the open-menu icon, so Icon falls back to its default
        // content color.
        Icon(
            painter =
                painterResource(
                    id = ResourceIds.subMenuExpandIcon,
                ),
            contentDescription = "Expand next week sub-menu list",
            modifier =
                Modifier.clip(
                    shape = CircleShape,
                ),
        )
    }

    @Composable
    private fun buildMenuItemFour() {
        Text(
            text = stringResource(Icons.previousWeekMenuOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildExpandPreviousWeekIcon() {
        Icon(
            painter =
                painterResource(
                    id = ResourceIds.subMenuExpandIcon,
                ),
            contentDescription = "Expand previous week sub-menu list",
            modifier =
                Modifier.clip(
                    shape = CircleShape,
                ),
        )
    }
}
