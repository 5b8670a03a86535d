/*
 * Shows the paginated list of blocked users. The view model supplies two streams: PagingData,
 * which is passed to the injected BlockedUsersAdapter, and one-off BlockedUsersEvent values, which
 * either open the unblock dialog or reload the list. PaginationSetupBuider wires the adapter to
 * the loading, error and empty state views and produces the adapter the RecyclerView uses. Taps on
 * the error view's retry button go back to the view model as CallToActionClicked.
 */
package block.blockedlist

import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.blockedusers.BlockedUsersAdapter
import app.res.ids.R
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import velrora.VelroRa
import com.torvera.android.block.databinding.FragmentBlockedUsersBinding
import com.torvera.android.entity.UnblockDialogSource
import events.BlockedUsersEvent
import events.CallToActionClicked
import fragment.binding.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BlockedUsersFragment : Fragment(R.layout.fragment_blocked_users) {

    private val viewModel: BlockedUsersViewModel by viewModel()
    /**
     * The block passed to viewBinding sets the list's adapter to null, so the RecyclerView stops
     * referencing the adapter once the binding is torn down.
     */
    private val binding by viewBinding(FragmentBlockedUsersBinding::bind) { blockedUsersRecyclerView.adapter = null }
    /**
     * The adapter receives this fragment as a Koin parameter.
     */
    private val presenter: BlockedUsersAdapter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        setupViews()
        lifecycleScope.launch {
            // Events are collected only while the view lifecycle is at least STARTED.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { handleViewEvent(it) }
        }
    }

    private fun handleViewEvent(event: BlockedUsersEvent) {
        when (event) {
            is BlockedUsersEvent.NavigateToUnblockDialog -> findNavController().navigate(VelroRa.UnblockUser.createRoute(event.userId, UnblockDialogSource.BLOCKED_LIST_PAGE))
            // NavigateBack does not navigate; it asks the adapter to reload its pages.
            BlockedUsersEvent.NavigateBack -> presenter.refresh()
        }
    }

    private fun setupAdapter() {
        val recyclerView = binding.blockedUsersRecyclerView
        // Turning off the item animator stops change animations when pages are refreshed.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = PaginationSetupBuider(presenter, viewLifecycleOwner, binding.blockedUsersRecyclerView, binding.loadingStateView, binding.blockedUsersErrorStateView, binding.blockedUsersEmptyStateView).bind()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submission when newer PagingData arrives, so only
            // the latest stream feeds the adapter.
            viewModel.pagingDataFlow.collectLatest { pagingData ->
                presenter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }

    }

    private fun setupViews() {
        binding.toolbar.setNavigationButton()
        // The retry action on the error state goes through the view model rather than calling the
        // adapter directly.
        binding.blockedUsersErrorStateView.setCallToActionButtonOnClickListener {
            viewModel.onViewEvent(CallToActionClicked)
        }

        setupAdapter()
    }
}
