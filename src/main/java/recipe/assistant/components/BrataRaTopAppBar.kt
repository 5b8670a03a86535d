/*
 * Builds a top bar on top of MiseTopAppBar with a centered title from a string resource, a close
 * icon button on the navigation side and a skip text button among the actions. The caller supplies
 * both click callbacks and they reach the buttons unchanged, so the caller decides what close and
 * skip do.
 */
package recipe.assistant.components

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.search5.MiseTopAppBar
import com.torvera.android.recipe.assistant.R
import app.mise.compose.AppTheme

/**
 * The opt-in is needed because TopAppBarDefaults is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrataRaTopAppBar(
    onCloseButtonClicked: () -> Unit,
    onSkipButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title fills the slot's width so its centered alignment spans the whole bar. Window
    // insets are limited to the top and horizontal sides, so no bottom inset is applied.
    MiseTopAppBar(
        title = {
            Text(
                text = stringResource(R.string.recipe_assistant_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onCloseButtonClicked) {
                Icon(
                    painter = painterResource(AppTheme.icons.closeRegular),
                    contentDescription = "Close",
                    tint = AppTheme.colors.iconPrimary,
                )
            }
        },
        actions = {
            TextButton(onClick = onSkipButtonClicked) {
                Text(
                    text = stringResource(R.string.recipe_overview_skip_button),
                    style = AppTheme.typography.labelLarge,
                )
            }
        },
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
    )
}

/**
 * Renders the bar with empty callbacks, so neither button does anything when clicked.
 */
private val contentLambda: @Composable () -> Unit = {
    BrataRaTopAppBar(
        onCloseButtonClicked = {},
        onSkipButtonClicked = {},
    )
}
