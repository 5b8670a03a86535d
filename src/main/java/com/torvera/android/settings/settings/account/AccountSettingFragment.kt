/*
 * A fragment that hosts the Compose account-settings screen and sends each of its callbacks to
 * navigation, an in-app browser, or a dialog. Deleting the account never happens here. The delete
 * callback only opens a confirmation dialog, whose positive button opens a confirmation URL from
 * AccountConfirmationUrlBuilder through DeepLinkOpener. Changing the password opens the
 * password-settings web page in the in-app browser. Both URL builders come lazily from Koin.
 */
package com.torvera.android.settings.settings.account

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import account.AccountConfirmationUrlBuilder
import settings.account.AccountSettingViewContent as AccountSettingScreen
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.actions.NavigationActions
import app.util2.DeepLinkOpener
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import com.torvera.android.entity.LegacyFindMethod as FindMethod
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import invitefriends.InviteFriendsArgs
import navigation.Destinations
import velrora.VelroRa
import org.koin.android.ext.android.inject
import com.torvera.android.settings.R
import app.mise.compose.createComposeView as composeView

class AccountSettingFragment : Fragment() {

    /**
     * Resolved from Koin on first use, which is only when the dialog's positive button is pressed.
     */
    private val accountConfirmationUrlBuilder by inject<AccountConfirmationUrlBuilder>()
    private val urlLauncher = DeepLinkOpener
    private val webViewUrlBuilder by inject<WebViewUrlBuilder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView(this) {
            // The page's blocked-users row opens the settings graph's blocked list; it has no
            // personal information row.
            AccountSettingScreen(
                onBlockedListClicked = { findNavController().navigate(VelroRa.BlockedUsersList.fullRoute) },
                onDeleteYourAccountClicked = ::showAccountDialog,
                onInviteFriendClicked = ::navigateToFindMethodSettings,
                onNavigateBackClicked = ::navigateUpFromAccount,
                onNavigatePersonalInformationSettingsClicked = null,
                onChangePasswordClicked = ::navigateToSettingsHelp,
            )
        }

    /**
     * Passes SETTINGS as the find method in the invite-friends arguments, so that destination
     * knows it was opened from account settings.
     */
    private fun navigateToFindMethodSettings() {
        findNavController().navigate(
            Destinations.inviteFriends, InviteFriendsArgs(FindMethod.SETTINGS).toBundle()
        )
    }

    private fun navigateToSettingsHelp() {
        // Builds the password-settings page URL, wraps it in an in-app browser bundle, and
        // navigates with the in-app browser action.
        findNavController().navigate(
            NavigationActions.inAppBrowserAction(webViewUrlBuilder.buildUrl(WebViewPage.PasswordSettings).toInAppBrowserBundle())
        )
    }

    private fun navigateUpFromAccount() {
        findNavController().navigateUp()
    }

    /**
     * The positive button leads to the account page. The negative button runs a handler that does
     * nothing, so pressing it only dismisses the dialog.
     */
    private fun showAccountDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_dialog_title)
            .setMessage(R.string.account_dialog_message)
            .setPositiveButton(R.string.account_dialog_positive_button) { dialog, which -> openAccountPage(dialog, which) }
            .setNegativeButton(R.string.account_dialog_negative_button, ::onCancelClicked)
            .show()
    }

    private fun openAccountPage(dialog: DialogInterface?, which: Int) {
        val context = requireContext()
        // The confirmation URL is built again on each press rather than being cached.
        urlLauncher.openUrl(context, accountConfirmationUrlBuilder.getAccountConfirmationUrl())
    }

    /**
     * Both parameters exist only so this function's signature matches the dialog click-listener
     * type used by the method reference above.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(dialog: DialogInterface?, which: Int) {
        // No-op
    }
}
