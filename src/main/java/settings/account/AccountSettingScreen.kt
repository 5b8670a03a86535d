/*
 * Connects the account settings list to navigation and feature toggles. It resolves the nav
 * controller and the toggle store, reads the personal information toggle, and gives
 * AccountSettingViewContent one callback per row, where null stands for a hidden row.
 */
package settings.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.settings3.SettingsDestination
import app.settings3.LocalNavHostController
import com.torvera.android.entity.LegacyFindMethod
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import org.koin.compose.koinInject

@Composable
fun AccountSettingScreen(
    onBlockedListClicked: () -> Unit,
    onNavigatePersonalInformationSettingsClicked: () -> Unit,
    showAccountDeletionConfirmationDialog: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    modifier: Modifier = Modifier,
    navHostController: NavHostController = LocalNavHostController.current,
    featureToggleStore: FeatureToggleStore = koinInject(),
) {
    // The personal information entry is only offered while its feature toggle is on
    val onNavigatePersonalInformationSettingsClickedWithFeatureFlag = if (featureToggleStore.isToggleEnabled(FeatureToggle.PERSONAL_INFORMATION_SETTINGS)) {
        onNavigatePersonalInformationSettingsClicked
    } else {
        // Null makes AccountSettingsContent leave out the personal information row entirely rather
        // than show it in a disabled state.
        null
    }

    // Invite and back navigate through the nav controller directly. The other rows only forward to
    // the caller's callbacks, so no account deletion or password change happens in this
    // composable.
    AccountSettingViewContent(
        onBlockedListClicked = onBlockedListClicked,
        onDeleteYourAccountClicked = { showAccountDeletionConfirmationDialog() },
        onInviteFriendClicked = { navHostController.navigate(SettingsDestination.RecipeItem(LegacyFindMethod.SETTINGS)) },
        onNavigateBackClicked = { navHostController.navigateUp() },
        onNavigatePersonalInformationSettingsClicked = onNavigatePersonalInformationSettingsClickedWithFeatureFlag,
        onChangePasswordClicked = { onChangePasswordClicked() },
        modifier = modifier
    )
}
