/*
 * Base fragment for paged user lists. Subclasses supply the paging flow, the event listener and a
 * retry action. onViewCreated sets up the list: it wraps userListAdapter in a
 * PagedListViewsHelper, registers a load-state listener, and collects pagingDataFlow into the
 * adapter while the view is alive. Effects from subclasses reach handleEvent, which navigates to a
 * profile or shows a toast.
 */
package app.userlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.FragmentUserListBinding
import app.navigation.actions.NavigationActions
import app.paging.PagedListViewsHelper
import app.resources.R
import app.state.PagingListState
import ui.recycler.decor.MarginDividerDecoration
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.showToast
import app.userlist.contract.UserListEffect
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import fragment.binding.viewBinding
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

abstract class UserListFragment : Fragment(R.layout.fragment_user_list) {

    /**
     * The block passed to the binder sets both list adapters to null, releasing the views' hold on
     * adapters that live as long as the fragment.
     */
    protected val binding by viewBinding(FragmentUserListBinding::bind) {
        userListView.adapter = null
        itemList.adapter = null
    }

    /**
     * Called only when a refresh finishes with no items and no further pages.
     */
    protected abstract val retryAction: () -> Unit

    /**
     * Created on first access, which is in setupList, so getEventListener must already work when
     * onViewCreated runs.
     */
    protected val userListAdapter by lazy(LazyThreadSafetyMode.NONE) { UserListAdapter(getEventListener()) }

    protected abstract val pagingDataFlow: Flow<PagingData<UserListItem>>

    /**
     * Kept in one field so that setupList removes and adds the same listener object.
     */
    private val combinedLoadStatesListener = this::onCombinedLoadStates

    protected abstract fun getEventListener(): UserEventListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }

        setupList()
    }

    private fun setupList() {
        binding.userListView.run {
            // The list gets the adapter built by the helper rather than userListAdapter itself.
            // The helper also gets the progress, error and scroll views together with the view
            // lifecycle.
            adapter = PagedListViewsHelper(
                this@UserListFragment.userListAdapter,
                viewLifecycleOwner,
                binding.userListView,
                binding.progressBar,
                binding.errorStateView,
                binding.scroll
            ).buildAdapter()
            layoutManager = LinearLayoutManager(context)

            // Disable change animations
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            addItemDecoration(MarginDividerDecoration(context))
        }

        // The adapter outlives the view, so removing first keeps a recreated view from registering
        // a second listener.
        userListAdapter.removeLoadStateListener(combinedLoadStatesListener)
        userListAdapter.addLoadStateListener(combinedLoadStatesListener)

        // The collection is tied to the view lifecycle. collectLatest cancels a pending submitData
        // as soon as newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingDataFlow.collectLatest(userListAdapter::submitData)
        }
    }

    /**
     * Example: refresh NotLoading, itemCount 0 and append at the end of pagination gives Empty,
     * which triggers retryAction. The same refresh with 5 items gives Loaded, and nothing happens.
     */
    private fun onCombinedLoadStates(combinedLoadStates: CombinedLoadStates) {
        val state = when (val loadState = combinedLoadStates.refresh) {
            is LoadState.NotLoading -> if (userListAdapter.itemCount == 0 && combinedLoadStates.append.endOfPaginationReached) {
                PagingListState.Empty
            } else {
                PagingListState.Loaded
            }
            LoadState.Loading -> PagingListState.Loading
            is LoadState.Error -> PagingListState.Error(loadState.error)
        }

        if (state == PagingListState.Empty) {
            retryAction()
        }
    }

    /**
     * A UserUpdated effect opens that user's profile with a USER_LIST logging context, then hides
     * the keyboard. An ErrorOccurred effect shows its message as a toast.
     */
    protected fun handleEvent(event: UserListEffect) {
        when (event) {
            is UserListEffect.UserUpdated -> {
                val bundle = UserProfileComposeBundle(
                    event.userId,
                    LoggingContext(LegacyFindMethod.USER_LIST)
                )
                findNavController().navigate(NavigationActions.toUserProfileCompose(bundle))
                // The view can be null here, and then the keyboard call is skipped.
                view?.hideKeyboard()
            }
            is UserListEffect.ErrorOccurred -> {
                requireContext().showToast(event.message)
            }
        }
    }
}
