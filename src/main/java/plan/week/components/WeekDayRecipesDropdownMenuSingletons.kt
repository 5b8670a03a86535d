/*
 * Holds the parts of a week-day recipe dropdown menu as composable lambdas: one open-menu icon,
 * four text labels and two sub-menu expand icons. Each public property calls one private builder,
 * which reads a string or drawable resource and AppTheme2 styling. Callers pass the property
 * itself as menu content.
 */
package plan.week.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import planresources.Strings
import planresources.Drawables
import app.mise.compose.AppTheme2

/**
 * Each lambda is created once by this object, so the same instance is passed on every call. The
 * builders number only the text options, so buildMenuItemFour shows the previous-week text.
 */
object WeekDayRecipesDropdownMenuSingletons {
    val openMenuIcon: @Composable (() -> Unit) = { buildOpenMenuIcon() }

    /**
     * Uses menuPrimaryOption, which NoPremiumDropdownMenuSingletons also uses, so both menus show
     * the same label for this item.
     */
    val deleteOptionText: @Composable (() -> Unit) = { buildMenuItemOne() }

    /**
     * menuSecondaryOption is also shared with the no-premium variant.
     */
    val copyToNextDayOptionText: @Composable (() -> Unit) = { buildMenuItemTwo() }

    val moveToNextWeekOptionText: @Composable (() -> Unit) = { buildMenuItemThree() }

    /**
     * expandNextWeekIcon and expandPreviousWeekIcon draw the same sub-menu expand icon. Only the
     * content description tells next week from previous week.
     */
    val expandNextWeekIcon: @Composable (() -> Unit) = { buildExpandNextWeekIcon() }

    val moveToPreviousWeekOptionText: @Composable (() -> Unit) = { buildMenuItemFour() }

    val expandPreviousWeekIcon: @Composable (() -> Unit) = { buildExpandPreviousWeekIcon() }

    @Composable
    private fun buildOpenMenuIcon() {
        // This builder reads a drawable instead of a string, and its content description is a
        // literal English string, so stringResource does not localize it.
        Icon(
            painter =
                painterResource(
                    id = Drawables.dropdownMenuIcon,
                ),
            contentDescription = "Open dropdown menu",
            tint = AppTheme2.colors.iconTint,
        )
    }

    @Composable
    private fun buildMenuItemOne() {
        Text(
            text = stringResource(Strings.menuPrimaryOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildMenuItemTwo() {
        Text(
            text = stringResource(Strings.menuSecondaryOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildMenuItemThree() {
        // This is the third text builder, and it shows nextWeekMenuOption.
        Text(
            text = stringResource(Strings.nextWeekMenuOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildExpandNextWeekIcon() {
        // No tint is passed, so Icon uses its default content color, unlike the iconTint used by
        // the open-menu icon. CircleShape clips the drawing to a circle.
        Icon(
            painter =
                painterResource(
                    id = Drawables.subMenuExpandIcon,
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
            text = stringResource(Strings.previousWeekMenuOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildExpandPreviousWeekIcon() {
        // This uses the same drawable and clip as buildExpandNextWeekIcon. Change both builders
        // together to keep the two sub-menu icons matching.
        Icon(
            painter =
                painterResource(
                    id = Drawables.subMenuExpandIcon,
                ),
            contentDescription = "Expand previous week sub-menu list",
            modifier =
                Modifier.clip(
                    shape = CircleShape,
                ),
        )
    }
}
