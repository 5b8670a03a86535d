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
import resources.R
import app.userlist.UserListFragment

internal class FolloweeUserListFragment : UserListFragment() {

    private val args by navArgs<FolloweeUserListFragmentArgs>()

    private val viewModel: FolloweeUserListViewModel by viewModel {
        // The ViewModel is created lazily with this user id, so the navigation arguments must be
        // present before the first access.
        parametersOf(args.userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        setupToolbar()
        lifecycleScope.launch {
            // Each collector runs only while the view lifecycle is at least STARTED, so the
            // binding is never touched while the view is stopped, and collection resumes on
            // return.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderToolbarTitle(it) }
        }
        lifecycleScope.launch {
            viewModel.emptyStateEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEmptyStateEffect(it) }
        }
        lifecycleScope.launch {
            viewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    override fun getPagingDataFlow() = viewModel.pagingData

    override fun getRetryAction(): (() -> Unit)? {
        // Retry is sent to the ViewModel as a NoResults event.
        return { viewModel.onEvent(FolloweeUserListViewModel.UserListEvent.NoResults) }
    }

    override fun getEventListener() = viewModel

    private fun renderToolbarTitle(state: FolloweeUserListViewModel.FolloweeUsersViewState) {
        // A null totalCount shows the plain title. Otherwise count is both the plural selector and
        // the format argument, so 3 picks the plural form and fills in "3".
        state.totalCount?.let { count ->
            binding.toolbar.title = getQuantityStringFormatted(context = requireContext(), resId = R.plurals.followee_list_title_count, quantity = count, count)
        } ?: run {
            binding.toolbar.title = getString(R.string.followee_list_title)
        }
    }

    private fun handleEmptyStateEffect(effect: FolloweeUserListViewModel.EmptyStateEffect) {
        when (effect) {
            is FolloweeUserListViewModel.EmptyStateEffect.UpdateEmptyState -> updateEmptyState(effect)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationButton()
    }

    private fun updateEmptyState(event: FolloweeUserListViewModel.EmptyStateEffect.UpdateEmptyState) {
        binding.emptyState.setHeadlineText("")
        binding.emptyState.setDescriptionText(event.description)
        binding.emptyState.setShowCallToAction(event.showCallToAction)
        // The action text and click target are set only when the action is shown. A click opens
        // the Search destination by its menu id.
        if (event.showCallToAction) {
            binding.emptyState.setCallToActionText(R.string.empty_state_search_action)
            binding.emptyState.setCallToActionButtonOnClickListener {
                findNavController().navigate(NavigationItem.Search.menuId)
            }
        }
    }
}
