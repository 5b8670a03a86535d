/*
 * Shows either a loading view or scrollable content, based on the view model's state, and turns
 * view model effects into navigation. On view creation it starts two collectors tied to the view
 * lifecycle: one renders ContentStatus and the other handles WelcomeEffect. It then wires both
 * buttons to send PagingStatus events to the view model. Clicks only report to the view model, and
 * navigation happens only when an effect comes back.
 */
package com.torvera.android.premium.welcomenewpsuser.unregistereduser

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.setEdgeToEdgeScreenView
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.FragmentWelcomeUnregisteredPsUserBinding
import premium.welcomeunregistered.WelcomeUnregisteredPsUserViewModel
import fragment.binding.viewBinding
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import status.ContentStatus
import status.PagingStatus
import status.WelcomeEffect

class WelcomeUnregisteredPsUserFragment : Fragment(R.layout.fragment_welcome_unregistered_ps_user) {
    private val binding by viewBinding(FragmentWelcomeUnregisteredPsUserBinding::bind)

    private val viewModel by viewModel<WelcomeUnregisteredPsUserViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView()

        // Both flows are collected only while the view lifecycle is at least STARTED
        val viewStates = viewModel.getViewState()
        // flowWithLifecycle cancels collection when the view drops below STARTED and subscribes to
        // the upstream flow again when it returns.
        lifecycleScope.launch {
            viewStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderViewState(it) }
        }
        val events = viewModel.observeNavigationEvents()
        lifecycleScope.launch {
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        binding.createAccountButton.setDebouncedClickListener(listener = ::onCreateAccountClicked)
        binding.notForNowButton.setDebouncedClickListener(listener = ::onNotForNowClicked)
    }

    private fun onCreateAccountClicked(view: View) {
        // "Create account" is reported as PagingStatus.Loading and "Not for now" as Complete; the
        // view model decides which effect follows.
        viewModel.onViewEvent(PagingStatus.Loading)
    }

    private fun onNotForNowClicked(view: View) {
        viewModel.onViewEvent(PagingStatus.Complete)
    }

    /**
     * Empty counts as still loading, so it shows the loading view rather than an empty message.
     */
    private fun renderViewState(viewState: ContentStatus) = when (viewState) {
        ContentStatus.Filled -> {
            binding.contentNestedScrollView.isVisible = true
            binding.loadingView.isVisible = false
        }

        ContentStatus.Empty -> {
            binding.loadingView.isVisible = true
            binding.contentNestedScrollView.isVisible = false
        }
    }

    private fun handleEvent(event: WelcomeEffect) {
        when (event) {
            is WelcomeEffect.Dismiss -> {
                findNavController().popBackStack()
            }

            is WelcomeEffect.NavigateToHome -> {
                // This screen is popped before navigating, so the destination replaces the welcome
                // screen and Back does not return to it.
                findNavController().popBackStack()
                findNavController().navigate(NavigationActions.toMainTab())
            }

            is WelcomeEffect.NavigateToSearch -> {
                findNavController().popBackStack()
                // The Search menu item's id is used as the navigation destination id.
                findNavController().navigate(NavigationItem.Search.menuId)
            }
        }
    }
}
