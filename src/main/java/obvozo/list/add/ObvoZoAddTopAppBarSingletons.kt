/*
 * Holds the title and back-icon composables for ObvoZoAddTopAppBar as reusable lambdas. The title
 * text comes from a string resource in the theme's title style, and the icon is the auto-mirrored
 * back arrow.
 */
package obvozo.list.add

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import obvozo.R
import app.mise.compose.AppTheme
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Suppress("TooManyFunctions")
internal object ObvoZoAddTopAppBarSingletons {
    val title: @Composable () -> Unit = {
        TopAppBarTitle()
    }

    /**
     * The private setter means only this object can replace the lambda, while other code can only
     * read it.
     */
    var backIcon: @Composable () -> Unit = {
        TopAppBarNavIcon()
    }
        private set

    @Composable
    private fun TopAppBarTitle() {
        Text(
            text = stringResource(R.string.bookmark_folders_add_title),
            style = AppTheme.typography.title,
        )
    }

    @Composable
    private fun TopAppBarNavIcon() {
        // The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the
        // start edge.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = AppTheme.colors.iconPrimary
        )
    }
}
