/*
 * Renders the About settings screen: a scaffold whose centered top bar has a back button that
 * navigates up, above a centered column of setting rows. The app version and licenses rows pass
 * their taps to callbacks supplied by the caller. A service status row appears only when its
 * feature toggle is enabled, and opens a URL taken from string resources. The navigation
 * controller and the toggle store default to the composition local and the current Koin scope, so
 * callers can pass their own.
 */
package settings.about

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import resources.SettingsIcons
import resources.SettingsStrings
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme2
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import settings.components.SettingsItemContent
import app.util2.DeepLinkOpener
import app.settings3.LocalNavHostController
import androidx.navigation.NavHostController
import org.koin.compose.currentKoinScope

/**
 * Both defaulted parameters are read in the caller's composition, so a screen hosted outside a
 * navigation host or a Koin scope must pass them explicitly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutSettingViewContent(
    onAppVersionClicked: () -> Unit,
    onLicenseClicked: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = LocalNavHostController.current,
    // Resolved from the current scope and kept for as long as that scope stays the same
    toggleStore: FeatureToggleStore = currentKoinScope().let { scope ->
        remember(null, scope) { scope.get<FeatureToggleStore>() }
    }
) {
    // The context is captured during composition because the click lambda below runs later,
    // outside composition, where composition locals cannot be read.
    val context: Context = LocalContext.current
    // The toggle is checked while composing, so the status row appears or disappears only when
    // this function recomposes.
    val showServiceStatusPageLink = toggleStore.isToggleEnabled(FeatureToggle.SHOW_SERVICE_STATUS_PAGE_LINK)
    // stringResource is composable and cannot be called from onClick, so the URL is resolved here
    // and captured by the lambda.
    val serviceStatusUrl = stringResource(id = SettingsStrings.service_status_page_url)

    // The content lambda's padding reflects the adaptive insets and the top bar height, and it is
    // applied inside the Box below.
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(
                        text = stringResource(id = SettingsStrings.about_title),
                        style = AppTheme2.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(
                            painter = painterResource(id = SettingsIcons.ic_back),
                            contentDescription = "Back",
                            tint = AppTheme2.colors.onSurface
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                centered = true
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme2.colors.surface)
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // The Box centers this column horizontally, and spacedBy puts 8 dp between rows, so
            // hiding the middle row leaves no gap.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SettingsItemContent(
                    title = stringResource(id = SettingsStrings.app_version),
                    onClick = onAppVersionClicked
                )

                // When the toggle is off, only the version and licenses rows are shown.
                if (showServiceStatusPageLink) {
                    SettingsItemContent(
                        title = stringResource(id = SettingsStrings.service_status_page),
                        onClick = { DeepLinkOpener.openUrl(context, serviceStatusUrl) }
                    )
                }

                SettingsItemContent(
                    title = stringResource(id = SettingsStrings.licenses),
                    onClick = onLicenseClicked
                )
            }
        }
    }
}
