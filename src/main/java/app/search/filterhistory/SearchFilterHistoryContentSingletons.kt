/*
 * Keeps the back icon as one stored composable lambda, so every caller reuses the same instance;
 * it draws ic_back in the theme's primary icon color with the content description Back.
 */
package app.search.filterhistory

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme
import com.torvera.android.search.R

object SearchFilterHistoryContentSingletons {

    val backIcon: @Composable () -> Unit = { BackIcon() }

    @Composable
    private fun BackIcon() {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Back",
            tint = AppTheme.colors.iconPrimary
        )
    }
}
