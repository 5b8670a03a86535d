/*
 * Lays out the account settings screen as a Scaffold with a back-button top bar and a column of
 * setting rows. The scaffold's content padding is passed down to the row column, and each row is a
 * SettingsItemContent bound to exactly one callback. Only the personal information row is
 * optional: it appears just when its callback is non-null.
 */
package settings.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search5.MiseTopAppBar
import resources.SettingsStrings
import settings.components.SettingsItemContent
import ui.compose.utils.adaptiveScaffoldWindowInset

@Composable
fun AccountSettingViewContent(
    onBlockedListClicked: () -> Unit,
    onDeleteYourAccountClicked: () -> Unit,
    onInviteFriendClicked: () -> Unit,
    onNavigateBackClicked: () -> Unit,
    onNavigatePersonalInformationSettingsClicked: (() -> Unit)?,
    onChangePasswordClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold takes its window insets from adaptiveScaffoldWindowInset, and the padding it
    // derives reaches the row list as contentPadding.
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        topBar = { AccountSettingScaffold(onNavigateBackClicked = onNavigateBackClicked) },
        content = { contentPadding ->
            AccountSettingsContent(
                onNavigatePersonalInformationSettingsClicked = onNavigatePersonalInformationSettingsClicked,
                onBlockedListClicked = onBlockedListClicked,
                onDeleteYourAccountClicked = onDeleteYourAccountClicked,
                onChangePasswordClicked = onChangePasswordClicked,
                onInviteFriendClicked = onInviteFriendClicked,
                contentPadding = contentPadding
            )
        },
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountSettingScaffold(
    onNavigateBackClicked: () -> Unit
) {
    // The bar is given empty window insets, leaving inset handling to the Scaffold's
    // contentWindowInsets.
    MiseTopAppBar(
        title = AccountSettingComposables.appBarTitle,
        navigationIcon = { NavigateBackButton(onNavigateBackClicked) },
        windowInsets = WindowInsets(0, 0, 0, 0),
        fixedElevation = true
    )
}

@Composable
private fun NavigateBackButton(onNavigateBackClicked: () -> Unit) {
    IconButton(
        onClick = onNavigateBackClicked,
        content = AccountSettingComposables.backIcon
    )
}

@Composable
private fun AccountSettingsContent(
    onNavigatePersonalInformationSettingsClicked: (() -> Unit)?,
    onBlockedListClicked: () -> Unit,
    onDeleteYourAccountClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onInviteFriendClicked: () -> Unit,
    contentPadding: PaddingValues
) {
    // background comes before padding in the modifier chain, so the screen colour fills the whole
    // width including the padded area, and only the rows are pushed inward by contentPadding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme2.colors.screenBackground)
            .padding(contentPadding)
    ) {
        // Rows start 8dp below the padded top and sit 8dp apart. With the toggle off there are
        // four rows and three 8dp gaps; with it on there are five rows and four gaps.
        Column(
            modifier = Modifier
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // let runs only for a non-null callback, so a null from the caller removes both the
            // row and its spacing gap from the column.
            onNavigatePersonalInformationSettingsClicked?.let {
                SettingsItemContent(
                    title = stringResource(SettingsStrings.personalInformationSettings),
                    onClick = it
                )
            }
            SettingsItemContent(
                title = stringResource(SettingsStrings.blockedList),
                onClick = onBlockedListClicked
            )
            SettingsItemContent(
                title = stringResource(SettingsStrings.deleteAccount),
                onClick = onDeleteYourAccountClicked
            )
            SettingsItemContent(
                title = stringResource(SettingsStrings.changePassword),
                onClick = onChangePasswordClicked
            )
            SettingsItemContent(
                title = stringResource(SettingsStrings.inviteFriends),
                onClick = onInviteFriendClicked
            )
        }
    }
}
