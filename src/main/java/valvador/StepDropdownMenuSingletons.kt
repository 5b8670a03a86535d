/*
 * Holds four fixed composable label lambdas for the step dropdown menu, each showing one string
 * resource in the theme's h6 style. Because they live in an object, the same lambda instances are
 * passed on every recomposition of the menu.
 */
package valvador

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.Icons
import app.mise.compose.MiseTheme

object StepDropdownMenuSingletons {
    /**
     * Used as the label of the add-reference item, which appears only when the step has no link.
     */
    val firstItemLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Icons.firstItemText),
            style = MiseTheme.typography.h6,
        )
    }

    val secondItemLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Icons.secondItemText),
            style = MiseTheme.typography.h6,
        )
    }

    val thirdItemLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Icons.thirdItemText),
            style = MiseTheme.typography.h6,
        )
    }

    val fourthItemLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Icons.fourthItemText),
            style = MiseTheme.typography.h6,
        )
    }
}
