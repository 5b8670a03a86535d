/*
 * Provides two composable slots that each draw one line of premium-related note text in the
 * menu-item text style. Each lambda is created once with the object, and the getters return that
 * same instance on every read.
 */
package plan.week.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseTheme
import planresources.Strings as MiseStringResources

internal object MyMealPlanWeekDayDropdownMenuSingletons {
    private val premiumOnlyNoteLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(MiseStringResources.premium_only_note),
            style = MiseTheme.typography.menuItemText,
        )
    }

    private val premiumBenefitsNoteLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(MiseStringResources.you_can_view_premium_benefits),
            style = MiseTheme.typography.menuItemText,
        )
    }

    /**
     * Returning the stored lambda, not a new one, gives callers the same reference on every
     * recomposition.
     */
    val premiumOnlyNote: @Composable () -> Unit
        get() = premiumOnlyNoteLambda

    val premiumBenefitsNote: @Composable () -> Unit
        get() = premiumBenefitsNoteLambda
}
