package plan.week.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import planresources.Strings
import app.mise.compose.AppTheme2

/**
 * A two-item variant that uses the same strings and label style as deleteOptionText and
 * copyToNextDayOptionText of WeekDayRecipesDropdownMenuSingletons, with no week options.
 */
object NoPremiumDropdownMenuSingletons {
    val deleteOptionText: @Composable (() -> Unit) = { buildNoPremiumMenuItemOne() }

    val copyToNextDayOptionText: @Composable (() -> Unit) = { buildNoPremiumMenuItemTwo() }

    @Composable
    private fun buildNoPremiumMenuItemOne() {
        Text(
            text = stringResource(Strings.menuPrimaryOption),
            style = AppTheme2.typography.label,
        )
    }

    @Composable
    private fun buildNoPremiumMenuItemTwo() {
        Text(
            text = stringResource(Strings.menuSecondaryOption),
            style = AppTheme2.typography.label,
        )
    }
}
