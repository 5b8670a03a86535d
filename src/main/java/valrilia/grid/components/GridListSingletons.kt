/*
 * Keeps the grid list's top-bar slot content as lambdas stored in an object, so every caller
 * passes the same lambda instances instead of new ones on each recomposition. Each lambda only
 * calls a private composable that draws the back arrow, the add icon or the screen title, all
 * themed through AppTheme2.
 */
package valrilia.grid.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valrilia.R
import app.mise.compose.AppTheme2

internal object GridListSingletons {
    /**
     * These properties are set once when the object is first used, so the lambdas stay the same
     * instances for the life of the process.
     */
    val topBarTitle: @Composable () -> Unit = { topBarTitleContent() }
    val backIcon: @Composable () -> Unit = { backIconContent() }
    val addIcon: @Composable () -> Unit = { addIconContent() }

    @Composable
    private fun backIconContent() {
        Icon(
            painter = painterResource(id = R.drawable.tranquil_arrow_left),
            contentDescription = "Back",
            tint = AppTheme2.colors.onSurface
        )
    }

    @Composable
    private fun addIconContent() {
        // The icon is fixed at 24 dp and tinted primary, while the back arrow keeps its drawable
        // size and uses onSurface.
        Icon(
            painter = painterResource(AppTheme2.icons.addLorvibexRegular),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme2.colors.primary
        )
    }

    @Composable
    private fun topBarTitleContent() {
        Text(
            text = stringResource(R.string.valrilia_grid_title),
            style = AppTheme2.typography.titleMedium
        )
    }
}
