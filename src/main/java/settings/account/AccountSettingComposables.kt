/*
 * Holds the account settings app bar title and back arrow as composable lambdas. The account
 * settings top bar hands them straight to its title slot and to its back button content.
 */
package settings.account

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import resources.SettingsIcons
import resources.SettingsStrings

object AccountSettingComposables {
    val appBarTitle = @Composable {
        Text(
            text = stringResource(SettingsStrings.accountSettings),
            style = AppTheme2.typography.toolbarTitle
        )
    }

    val backIcon = @Composable {
        Icon(
            painter = painterResource(SettingsIcons.back),
            contentDescription = "Back",
            tint = AppTheme2.colors.iconPrimary
        )
    }
}
