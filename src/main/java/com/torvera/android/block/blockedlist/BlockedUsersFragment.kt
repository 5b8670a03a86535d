/*
 * Shows a paged list of blocked users by linking a view model's effects and paging stream to a
 * recycler view and toolbar. On view creation it sets up the toolbar, error-state button and list,
 * starts collecting effects, and then sends a load event. Effects either open the unblock dialog
 * for a given user or make the adapter retry, while paging data flows from the view model into the
 * adapter.
 */
package com.torvera.android.block.blockedlist

import adapters.BlockedUsersAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.block.R
import com.torvera.android.block.databinding.FragmentBlockedUsersBinding
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import events.BlockedUsersEffect
import events.BlockedUsersEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding
import viewmodels.BlockedUsersViewModel
import views.applyStyle

class BlockedUsersFragment : Fragment(R.layout.fragment_blocked_users) {

    /**
     * The trailing block sets the recycler view's adapter to null, detaching the list from the
     * injected adapter.
     */
    private val binding: FragmentBlockedUsersBinding by viewBinding(FragmentBlockedUsersBinding::bind) {
        blockedUsersRecyclerView.adapter = null
    }

    private val viewModel: BlockedUsersViewModel by viewModel()

    /**
     * Koin receives this fragment as a construction parameter for the adapter.
     */
    private val adapter: BlockedUsersAdapter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The flow is collected only while the view lifecycle is at least STARTED, and collection
        // restarts each time the view returns to that state.
        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect -> handleEffect(effect) }
        }
        // Sent on every view creation, so a recreated view requests its list again.
        viewModel.onEvent(BlockedUsersEvent.Load)
    }

    private fun handleEffect(effect: BlockedUsersEffect) {
        when (effect) {
            is BlockedUsersEffect.ShowUnblockDialog -> findNavController().navigate(
                LorvibexNavigationDirections.unblockDialog(
                    user = effect.user,
                    source = UnblockDialogSource.BLOCKED_LIST_PAGE
                )
            )

            // Retry is delegated to the adapter, which reloads the failed page itself.
            BlockedUsersEffect.Retry -> adapter.retry()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        binding.toolbar.applyStyle()
        // The button only reports the click; the view model decides what follows.
        binding.blockedUsersErrorStateView.setCallToActionButtonOnClickListener {
            viewModel.onEvent(BlockedUsersEvent.CallToActionClicked)
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        with(binding.blockedUsersRecyclerView) {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            // The adapter set on the list is the one returned by bind(), not the injected adapter
            // directly.
            adapter = PaginationSetupBuider(
                recyclerView = this,
                adapter = this@BlockedUsersFragment.adapter,
                lifecycleOwner = viewLifecycleOwner,
                loadingStateView = binding.blockedUsersLoadingStateView,
                errorStateView = binding.blockedUsersErrorStateView,
                footerErrorStateView = binding.blockedUsersRefreshErrorStateView
            ).bind()
        }
        // Collection is tied to the view's lifecycle scope, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submission still in progress when newer paging data arrives.
            viewModel.pagingData.collectLatest {
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }
}
