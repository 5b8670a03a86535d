/*
 * Shows a paged user list for the user id passed in the navigation arguments, built on the shared
 * user-list fragment. The base class supplies the binding and list. This subclass feeds it paging
 * data, a retry action and an event listener, all from one view model. After the view is created
 * it collects three view-model flows: the user count sets the toolbar title, empty-state effects
 * configure the empty view, and other effects go to handleEvent.
 */
package com.torvera.android.user.userlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.home.NavigationItem
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import kotlinx.coroutines.launch
import app.userlist2.FolloweeUserListFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.R
import app.userlist.UserListFragment

internal class FolloweeUserListFragment : UserListFragment() {

    private val args by navArgs<FolloweeUserListFragmentArgs>()

    /**
     * Koin passes args.userId to the view model when it is first accessed, so the navigation
     * arguments must already be set by then.
     */
    private val viewModel: FolloweeUserListViewModel by viewModel {
        parametersOf(args.userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        setupToolbar()
        // Each collector pauses when the view lifecycle drops below STARTED and resumes on
        // restart, so the binding is only touched while the view is visible.
        lifecycleScope.launch {
            viewModel.userCount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderToolbarTitle(it) }
        }
        lifecycleScope.launch {
            viewModel.emptyStateUpdates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEmptyStateEffect(it) }
        }
        lifecycleScope.launch {
            viewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    override val pagingDataFlow get() = viewModel.pagingData

    /**
     * Retrying sends a NoResults event to the view model instead of reloading the paging source
     * here.
     */
    override val retryAction: () -> Unit = { viewModel.handleEvent(FolloweeUserListViewModel.FolloweeUserListEvent.NoResults) }

    override fun getEventListener() = viewModel

    private fun renderToolbarTitle(state: FolloweeUserListViewModel.FolloweeUsersViewState) {
        // With a count of 3, the value is both the plural quantity and the format argument; a null
        // count falls back to the plain title.
        state.userCount?.let { count ->
            binding.toolbar.title = requireContext().getQuantityStringFormatted(R.plurals.followee_list_title_count, count, count)
        } ?: run {
            binding.toolbar.title = getString(R.string.followee_list_title)
        }
    }

    private fun handleEmptyStateEffect(effect: FolloweeUserListViewModel.FolloweeUserListEffect) {
        when (effect) {
            is FolloweeUserListViewModel.FolloweeUserListEffect.UpdateEmptyState -> updateEmptyState(effect)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationButton()
    }

    private fun updateEmptyState(event: FolloweeUserListViewModel.FolloweeUserListEffect.UpdateEmptyState) {
        // The headline is always cleared; only the description and the button change between
        // effects.
        binding.emptyState.headlineText = ""
        binding.emptyState.setDescriptionText(event.messageRes)
        binding.emptyState.showCallToAction = event.showCallToActionButton
        // The click listener is attached only when the button is shown, and it navigates to the
        // Search destination by its menu id.
        if (event.showCallToActionButton) {
            binding.emptyState.setCallToActionText(R.string.empty_state_search_action)
            binding.emptyState.setCallToActionButtonOnClickListener {
                findNavController().navigate(NavigationItem.Search.menuId)
            }
        }
    }
}
