/*
 * Draws a top app bar with no title whose only control is a close icon button; the caller picks
 * the container colour through isDark and handles the click.
 */
package recipe.publish.success

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import res.R
import app.mise.compose.AppTheme

/**
 * The opt-in is required because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipePublishedTopAppBar(
    isDark: Boolean,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the container colour is overridden, so every other bar colour keeps the Material
    // defaults.
    val appBarColors = if (isDark) {
        TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.darkBackground)
    } else {
        TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background)
    }

    // The empty title slot leaves the bar showing only the navigation icon, and "Close" is the
    // label accessibility services read for it.
    TopAppBar(
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onCloseClicked,
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Close",
                        tint = AppTheme.colors.iconTint,
                    )
                }
            )
        },
        title = {},
        colors = appBarColors,
    )
}
