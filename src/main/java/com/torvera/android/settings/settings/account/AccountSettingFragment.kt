package com.torvera.android.settings.settings.account

import Uk.b_2
import accountdata.AccountRepository
import accountui.AccountSettingScreen
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.FindMethod
import links.UrlLauncher
import org.koin.android.ext.android.inject
import resources.R
import routes.SettingsRoute
import settingsroutes.AccountSettingsRoute
import ui.composeView

class AccountSettingFragment : Fragment() {

    private val accountRepository by inject<AccountRepository>()
    private val urlLauncher by inject<UrlLauncher>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView(this) {
            AccountSettingScreen(
                navigateToSettingsHelp = ::navigateToSettingsHelp,
                showAccountDialog = ::showAccountDialog,
                navigateToFindMethodSettings = ::navigateToFindMethodSettings,
                navigateUp = ::navigateUpFromAccount
            )
        }

    private fun navigateToFindMethodSettings() {
        findNavController().navigate(
            SettingsRoute.create(FindMethod.SETTINGS)
        )
    }

    private fun navigateToSettingsHelp() {
        findNavController().navigate(
            AccountSettingsRoute.Help.create()
        )
    }

    private fun navigateUpFromAccount() {
        findNavController().navigateUp()
    }

    private fun showAccountDialog() {
        // The positive button opens the account page. The negative button goes to onCancelClicked,
        // which does nothing.
        b_2(requireContext())
            .D(R.string.account_dialog_title)
            .u(R.string.account_dialog_message)
            .setPositiveButton(R.string.account_dialog_positive_button) { dialog, which -> openAccountPage(dialog, which) }
            .setNegativeButton(R.string.account_dialog_negative_button, ::onCancelClicked)
            .m()
    }

    /**
     * dialog and which are ignored. The account URL is read from the repository on each click, not
     * when the dialog is built.
     */
    private fun openAccountPage(dialog: DialogInterface?, which: Int) {
        val context = requireContext()
        urlLauncher.launch(context, accountRepository.accountUrl())
    }

    /**
     * The signature matches the button listener so it can be passed as a method reference; neither
     * parameter is used.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(dialog: DialogInterface?, which: Int) {
        // No-op
    }
}
