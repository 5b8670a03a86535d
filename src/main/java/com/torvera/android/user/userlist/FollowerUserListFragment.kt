/*
 * Shows the paged list of one user's followers on top of the shared user list screen. The view
 * model gets the user id from the navigation arguments. Once the view exists, three view model
 * flows are collected while the view lifecycle is at least STARTED. View state sets the toolbar
 * title from the follower count, while empty-state updates and view events both fill in the
 * empty-state panel. The paging data, retry action and event listener are overrides handed to the
 * base screen.
 */
package com.torvera.android.user.userlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.user.userlist.FollowerUserListViewModel.ViewAction
import com.torvera.android.user.userlist.FollowerUserListViewModel.ViewEffect
import com.torvera.android.user.userlist.FollowerUserListViewModel.FollowerUsersViewState
import app.navigation.actions.NavigationActions
import app.userlist2.FollowerUserListFragmentArgs
import app.userlist.UserListFragment
import app.userlist.UserListItem
import app.resources.R
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.setNavigationButton
import app.ui.extensions.setEdgeToEdgeTopView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FollowerUserListFragment : UserListFragment() {
    private val args: FollowerUserListFragmentArgs by navArgs()
    /**
     * Koin builds the view model with args.userId, so the navigation arguments must be present
     * when the view model is first used.
     */
    private val viewModel: FollowerUserListViewModel by viewModel { parametersOf(args.userId) }

    private fun setupToolbar() = binding.toolbar.setNavigationButton()

    /**
     * The count is narrowed with toInt and used as both plural quantity and format argument, so a
     * userCount of 3 picks the plural form for 3 and puts 3 into the text.
     */
    private fun renderState(state: FollowerUsersViewState) = binding.toolbar.apply {
        // Without a known count the toolbar falls back to the default title
        state.userCount?.toInt()?.let {
            title = requireContext().getQuantityStringFormatted(R.plurals.follower_count, it, it)
        } ?: setTitle(getString(R.string.follower_user_list_title_default))
    }

    private fun handleEvent(event: ViewEffect) = when (event) {
        is ViewEffect.UpdateEmptyState -> renderSingle(event)
    }

    /**
     * The headline is always cleared. The call-to-action text and click listener are set only when
     * the button is shown, and clicking opens recipe editing with the MY_RECIPE find method.
     */
    private fun renderSingle(single: ViewEffect.UpdateEmptyState) = binding.emptyState.apply {
        headlineText = ""
        setDescriptionText(single.messageRes)
        showCallToAction = single.showCallToActionButton
        if (single.showCallToActionButton) {
            setCallToActionText(R.string.follower_user_list_call_to_action)
            setCallToActionButtonOnClickListener {
                findNavController().navigate(
                    NavigationActions.toEditRecipe(EditRecipeBundle(findMethod = LegacyFindMethod.MY_RECIPE))
                )
            }
        }
    }

    override fun getEventListener(): FollowerUserListViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        setupToolbar()

        // Each collector pauses while the view lifecycle is below STARTED and starts again once it
        // returns to STARTED.
        viewModel.viewStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { renderState(it) }
            .launchIn(lifecycleScope)

        viewModel.emptyStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)

        // This flow goes through the same handleEvent as emptyStateFlow, so either one can update
        // the empty-state panel.
        viewModel.viewEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * A retry sends the NoResults action to the view model.
     */
    override val retryAction: () -> Unit = {
        viewModel.handleAction(ViewAction.NoResults)
    }

    override val pagingDataFlow: Flow<PagingData<UserListItem>> get() = viewModel.pagingDataFlow
}
