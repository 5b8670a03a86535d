/*
 * Builds the recipe list's top app bar from four composable lambdas held in an object: the title
 * and subtitle are stacked in a column, a back arrow is the navigation icon, and a more icon is
 * the single action. The lambdas only draw text and icons. RecentlyViewedRecipesTopBar wraps the
 * icons in IconButtons, which carry the click callbacks and the enabled flag.
 */
package app.recentlyviewed.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import resources.Drawables
import resources.Strings

/**
 * Each lambda is a single val, so the top bar reads the same instance on every recomposition; the
 * private composables behind them take no parameters and draw only fixed resources.
 */
internal object RecentlyViewedRecipesTopBarComposables {
    val titleLambda: @Composable () -> Unit = {
        TopBarTitle()
    }

    val backButtonLambda: @Composable () -> Unit = {
        TopBarBackButton()
    }

    val moreButtonLambda: @Composable () -> Unit = {
        TopBarMoreButton()
    }

    val subtitleLambda: @Composable () -> Unit = {
        TopBarSubtitle()
    }

    @Composable
    private fun TopBarSubtitle() {
        Text(
            text = stringResource(id = Strings.topBarSubtitle),
            style = AppTheme.typography.subtitle
        )
    }

    @Composable
    private fun TopBarMoreButton() {
        // A bare Icon with no click handler; clicks and the enabled state come from the wrapping
        // IconButton.
        Icon(
            painter = painterResource(id = Drawables.icMore),
            contentDescription = "More",
        )
    }

    @Composable
    private fun TopBarTitle() {
        Text(
            text = stringResource(id = Strings.topBarTitle),
            style = AppTheme.typography.title
        )
    }

    @Composable
    private fun TopBarBackButton() {
        // Tinted with the theme's primary call-to-action color, while the more icon keeps the
        // default content tint.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Navigate back or close.",
            tint = AppTheme.colors.ctaPrimary
        )
    }
}

/**
 * The list's top bar: its title over the subtitle, the back arrow, and the more button that asks to clear the history
 * (enabled while the list holds recipes).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecentlyViewedRecipesTopBar(
    isClearHistoryEnabled: Boolean,
    onNavigationIconClicked: () -> Unit,
    onClearHistoryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        modifier = modifier,
        title = {
            Column {
                // The title is called before the subtitle, so the column puts the title on top.
                RecentlyViewedRecipesTopBarComposables.titleLambda()
                RecentlyViewedRecipesTopBarComposables.subtitleLambda()
            }
        },
        navigationIcon = {
            IconButton(onClick = onNavigationIconClicked) { RecentlyViewedRecipesTopBarComposables.backButtonLambda() }
        },
        actions = {
            IconButton(onClick = onClearHistoryClicked, enabled = isClearHistoryEnabled) {
                // When isClearHistoryEnabled is false, the IconButton ignores clicks, so
                // onClearHistoryClicked is not called. Because this icon uses the default tint, it
                // also takes the button's disabled content color.
                RecentlyViewedRecipesTopBarComposables.moreButtonLambda()
            }
        }
    )
}
