/*
 * Supplies the user profile top app bar with three fixed slots: a localized title, a menu image
 * and a back-arrow icon. Each private composable function is wrapped once in a stored lambda. The
 * public properties hand out those same lambda instances on every read, so callers never get a
 * fresh lambda per access.
 */
package userprofile.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import userprofile.R

object UserProfileTopAppBarComposables {

    @Composable
    private fun createTitle() {
        Text(text = stringResource(id = R.string.user_profile_title))
    }

    private val title = @Composable { createTitle() }

    @Composable
    private fun createMenuIcon() {
        Image(
            painter = painterResource(id = R.drawable.ic_user_profile_menu),
            contentDescription = "Open user profile menu"
        )
    }

    private val menuIcon = @Composable { createMenuIcon() }

    @Composable
    private fun createBackIcon() {
        Icon(
            painter = painterResource(id = AppTheme.icons.arrowLeftRegular),
            contentDescription = "Back",
            tint = AppTheme.colors.iconColor
        )
    }

    private val backIcon = @Composable { createBackIcon() }

    /**
     * The title text is resolved from a string resource when the slot is composed, not when this
     * object is created.
     */
    val titleComposable: @Composable (() -> Unit)
        get() = title

    val backIconComposable: @Composable (() -> Unit)
        get() = backIcon

    val menuIconComposable: @Composable (() -> Unit)
        get() = menuIcon
}
