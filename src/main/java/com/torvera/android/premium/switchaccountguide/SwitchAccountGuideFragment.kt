/*
 * Hosts a Compose screen in a fragment and passes its two button callbacks to the view model. Back
 * reports the event and then leaves the screen, while logout only reports it.
 */
package com.torvera.android.premium.switchaccountguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewEvent.OnBackButtonClicked
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewEvent.OnLogoutButtonClicked
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.switchaccountguide.AlreadyPurchasedContent

class SwitchAccountGuideFragment : Fragment() {
    /**
     * Koin's viewModel delegate creates the view model lazily on first access, scoped to this
     * fragment.
     */
    private val viewModel by viewModel<SwitchAccountGuideViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView { Content() }
    }

    @Composable
    private fun Content() {
        AlreadyPurchasedContent(
            onClickBack = ::onBackClicked,
            onLogoutButtonClicked = ::onLogoutClicked
        )
    }

    private fun onBackClicked() {
        viewModel.onViewEvent(OnBackButtonClicked)
        // The view model is told about the click before the fragment navigates up.
        findNavController().navigateUp()
    }

    private fun onLogoutClicked() {
        // No navigation happens here; the view model starts the logout coroutine.
        viewModel.onViewEvent(OnLogoutButtonClicked)
    }
}
