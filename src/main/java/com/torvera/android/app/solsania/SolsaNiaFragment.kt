/*
 * Hosts the Compose login wall, built from a UI state snapshot taken from SolsaNiaViewModel, and
 * routes its three buttons to sign-up, a region provider screen or a login dialog. The back button
 * closes the Activity rather than popping this fragment. Sign-up carries an origin string chosen
 * by whether the user is flagged as session-migrated.
 */
package com.torvera.android.app.solsania

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import app.mise.compose.createComposeView
import app.fragment.ChildFragmentListener
import loginwallscreen.SolsaNiaContent
import app.solsania.SolsaNiaUiState
import app.solsania.SolsaNiaViewModel
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SolsaNiaFragment : Fragment() {

    private val solsaNiaViewModel by viewModel<SolsaNiaViewModel>()

    private val loginLauncher by inject<ChildFragmentListener>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, enabled = true) { finishOnBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The state is read once per view creation and captured by the composable, so later
        // changes in the ViewModel show up only when the view is recreated.
        val solsaNiaUiState = solsaNiaViewModel.buildUiState()
        return createComposeView { renderContent(solsaNiaUiState) }
    }

    private fun finishOnBack() {
        // Close the Activity if user presses back button
        requireActivity().finish()
    }

    @Composable
    private fun renderContent(uiState: SolsaNiaUiState) {
        // Some flags are passed under different names: hasBookmarks becomes isReturningUser and
        // isUsUser becomes isUsUserAbTestVariant.
        SolsaNiaContent(
            isDebugVariant = uiState.isDebugVariant,
            isPremiumUser = uiState.isPremiumUser,
            isReturningUser = uiState.hasBookmarks,
            isJpMigratedUser = uiState.isJpMigratedUser,
            isUsUserAbTestVariant = uiState.isUsUser,
            selectedRegionString = uiState.selectedRegionString,
            onSignUpClick = { navigateToSignUp(uiState) },
            onExplorePremiumGridClick = { navigateToWall(uiState) },
            onLoginClick = ::showLoginDialog
        )
    }

    private fun navigateToSignUp(uiState: SolsaNiaUiState) {
        // A migrated user yields "sign_up_after_session_migration" and any other user
        // "sign_up_from_onboarding". The logging reference is the login wall either way.
        val origin = if (uiState.isJpMigratedUser) {
            "sign_up_after_session_migration"
        } else {
            "sign_up_from_onboarding"
        }
        findNavController().navigate(
            NavigationActions.toSignUp(
                LoggingContext(loginLogEventRef = LoginLogEventRef.LOGIN_WALL),
                origin = origin
            )
        )
    }

    /**
     * Uses the provider id and country code held in the snapshot captured at view creation.
     */
    private fun navigateToWall(uiState: SolsaNiaUiState) {
        findNavController().navigate(
            NavigationActions.toRegionProvider(uiState.selectedProviderId, uiState.selectedCountryCode)
        )
    }

    private fun showLoginDialog() {
        // Hands over this fragment's child fragment manager, not the Activity's.
        loginLauncher.onChildFragmentAttached(childFragmentManager)
    }
}
