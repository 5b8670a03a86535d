package about

import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.SettingsIcons
import resources.SettingsStrings
import app.mise.compose.AppTheme

/**
 * Composable lambdas used by the About screen.
 */
object AboutComposableSingletons {
    /**
     * Screen title text.
     */
    val contentLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(SettingsStrings.aboutTitle),
            style = AppTheme.typography.screenTitle,
        )
    }

    /**
     * Back navigation icon.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(SettingsIcons.backArrow),
            contentDescription = "Back",
            tint = AppTheme.colors.navigationIcon,
        )
    }

    /**
     * About content filled with sample values.
     */
    private val versionLambda: @Composable () -> Unit = {
        AboutContentScreen(
            versionName = "25.4.0.1-debug",
            versionCode = 250400011L,
            userId = "1140",
            guid = "12345678-abcd-efgh-ijklmno123456",
            onNavigateBackClicked = {},
        )
    }
}
