/*
 * Builds the settings screen's top bar through MiseTopAppBar. It takes the title from the settings
 * string resource and adds a back icon button that calls onNavigateBackClicked. The caller's
 * modifier is passed through to MiseTopAppBar unchanged.
 */
package settings.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme
import settings.R
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopAppBar(
    onNavigateBackClicked: () -> Unit,
    onDebugMenuClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // windowInsets is built as WindowInsets(left, top, right, bottom) with every side set to zero,
    // and centered is passed as true.
    MiseTopAppBar(
        title = {
            Text(
                text = stringResource(R.string.settings),
                style = AppTheme.typography.titleMedium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigateBackClicked) {
                // The contentDescription gives screen readers a label for the back button, since
                // the IconButton holds only this icon and no text.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    tint = AppTheme.colors.iconPrimary
                )
            }
        },
        actions = {
            // The debug menu action is disabled.
            if (false) {
                IconButton(onClick = onDebugMenuClicked) {
                    Icon(
                        painter = painterResource(R.drawable.ic_debug_menu),
                        contentDescription = "Open debug menu",
                        tint = AppTheme.colors.iconPrimary
                    )
                }
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        centered = true,
    )
}
