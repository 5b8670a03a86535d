/*
 * Shows the followers of one cookbook as a paged list and passes every user action to a view model
 * as a view event. The cookbook id and mode from the navigation arguments build both the view
 * model and the list adapter, and the adapter is also handed that view model. onViewCreated sets
 * up the toolbar and list, starts collecting the view model's flows, and only then sends
 * ScreenCreated. Answers arrive on the events flow, and handleEffect turns each one into
 * navigation, a list refresh, a snackbar or a sheet. Removing a follower runs from an options
 * sheet to a confirm dialog and ends with RemoveFollowerConfirmed sent back to the view model.
 */
package com.torvera.android.cookbooks.followers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.FragmentCookbookFollowersBinding
import com.torvera.android.entity.CookbookShareLogEventRef
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.google.android.material.bottomsheet.BottomSheetDialog
import cookbookfollowers.CookbookFollowersAdapter
import cookbookfollowers.CookbookFollowersEvent
import cookbookfollowers.CookbookFollowersFragmentArgs
import cookbookfollowers.CookbookFollowersViewEvent
import cookbookfollowers.CookbookFollowersViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyDefaultStyle
import app.ui.extensions.showSnackbar
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CookbookFollowersFragment : Fragment(R.layout.fragment_cookbook_followers) {
    /**
     * The trailing block sets the recycler's adapter to null. This drops the recycler's reference
     * to the injected adapter, which the fragment holds beyond any single view.
     */
    private val binding by viewBinding(FragmentCookbookFollowersBinding::bind) { followersRecycler.adapter = null }
    /**
     * Kept as a lazy value so the arguments are read only when the view model or the adapter is
     * first built.
     */
    private val navArgsLazy = navArgs<CookbookFollowersFragmentArgs>()
    private val viewModel: CookbookFollowersViewModel by viewModel {
        parametersOf(navArgsLazy.value.cookbookId, navArgsLazy.value.mode)
    }
    /**
     * This adapter is also the paging target: submitData and refresh are called on it. Being an
     * inject delegate, it is created on first access in setupRecycler.
     */
    private val pagingSource: CookbookFollowersAdapter by inject {
        parametersOf(ImageLoader.get(this), viewModel, navArgsLazy.value.mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        observeState()
        // Sent last, after the flow collectors have been launched.
        viewModel.onViewEvent(CookbookFollowersViewEvent.ScreenCreated)
    }

    private fun handleEffect(effect: CookbookFollowersEvent) {
        when (effect) {
            is CookbookFollowersEvent.NavigateToUserProfile -> findNavController().navigate(
                LorvibexNavigationDirections.actionGlobalUserProfile(
                    effect.userId
                )
            )

            // ReloadList and RefreshList below do the same thing: both reload the paged list from
            // its source.
            CookbookFollowersEvent.ReloadList -> pagingSource.refresh()
            CookbookFollowersEvent.ShareCookbook -> showShareSheet()
            is CookbookFollowersEvent.FollowerRemoved -> {
                // The list is refreshed so the removed follower drops out, then the snackbar names
                // them by userName.
                pagingSource.refresh()
                showSnackbar(
                    requireView(),
                    getString(R.string.cookbook_follower_removed_successfully_text, effect.userName)
                )
            }

            is CookbookFollowersEvent.ShowFollowerOptions -> showItemSheet(effect.userId, effect.userName)
            CookbookFollowersEvent.NavigateBack -> findNavController().popBackStack()
            CookbookFollowersEvent.RefreshList -> pagingSource.refresh()
            CookbookFollowersEvent.ShowError -> showSnackbar(
                requireView(),
                R.string.generic_error_message
            )
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        val navController = findNavController()
        // Built from the whole graph, so only the graph's start destination counts as top level
        // and shows no up arrow.
        val appBarConfiguration = AppBarConfiguration(findNavController().graph)
        toolbar.setupWithNavController(navController, appBarConfiguration)
        toolbar.applyDefaultStyle()
        // Replaces the navigation listener that setupWithNavController installed. Up therefore
        // goes through the view model, which answers with NavigateBack and a popBackStack.
        toolbar.setNavigationOnClickListener {
            viewModel.onViewEvent(CookbookFollowersViewEvent.NavigateUpClicked)
        }
    }

    private fun setupRecycler() {
        binding.errorStateView.setCallToActionButtonOnClickListener {
            viewModel.onViewEvent(CookbookFollowersViewEvent.ErrorRetryClicked)
        }
        binding.emptyStateView.setCallToActionButtonOnClickListener {
            viewModel.onViewEvent(CookbookFollowersViewEvent.EmptyStateActionClicked)
        }
        // The builder receives the loading, error and empty views alongside the adapter, and bind
        // returns the adapter the recycler actually uses.
        binding.followersRecycler.adapter = PaginationSetupBuider(
            pagingSource,
            viewLifecycleOwner,
            binding.followersRecycler,
            binding.loadingStateView,
            binding.errorStateView,
            binding.emptyStateView
        ).bind()
    }

    private fun observeState() {
        // Runs in the view's scope, so it stops with the view. collectLatest cancels a suspended
        // submitData as soon as newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow.collectLatest { pagingSource.submitData(it) }
        }
        // Collection is gated on the view lifecycle being at least STARTED. Events are handled
        // only while the screen is visible, and collection resumes when it is started again.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEffect(it) }
        }
        lifecycleScope.launch {
            viewModel.followersCount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    updateTitle(it)
                }
        }
    }

    /**
     * Picks the plural form from the count, for example the "one" form for 1 and the "other" form
     * for 5 in English. The count is also passed as the format argument.
     */
    private fun updateTitle(followersCount: Int) {
        binding.toolbar.title =
            resources.getQuantityString(
                R.plurals.cookbook_followers_count,
                followersCount,
                followersCount.toString()
            )
    }

    private fun showShareSheet() {
        val cookbookId = navArgsLazy.value.cookbookId
        // Opens the shared share screen for this cookbook and tags the share with
        // COOKBOOK_SHARE_SCREEN for logging.
        findNavController().navigate(
            LorvibexNavigationDirections.actionGlobalShare(
                ShareSNSType.Cookbook(cookbookId),
                LoggingContext(
                    eventRef = CookbookShareLogEventRef.COOKBOOK_SHARE_SCREEN
                )
            )
        )
    }

    private fun showItemSheet(
        userId: UserId,
        userName: String
    ) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.dialog_follower_options)

        // findViewById can return null. In that case the option gets no text or listener, but the
        // sheet is still shown.
        dialog.findViewById<TextView>(R.id.follower_option_text)?.apply {
            setText(R.string.cookbook_remove_follower_title)
            setOnClickListener {
                // The sheet is closed before the view model is told and the confirm dialog opens.
                // userId and userName are carried through to the confirmation.
                dialog.dismiss()
                viewModel.onViewEvent(CookbookFollowersViewEvent.RemoveFollowerClicked)
                showConfirmDialog(userId = userId, userName = userName)
            }
        }
        dialog.show()
    }

    private fun showConfirmDialog(
        userId: UserId,
        userName: String
    ) {
        // Confirming sends RemoveFollowerConfirmed with the same user. A later FollowerRemoved
        // event, when the view model emits it, refreshes the list and shows the snackbar.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.cookbook_remove_follower_title)
            .setMessage(R.string.cookbook_remove_follower_message)
            .setPositiveButton(R.string.cookbook_remove_follower_confirm) { _, _ ->
                viewModel.onViewEvent(CookbookFollowersViewEvent.RemoveFollowerConfirmed(userId, userName))
            }
            .setNegativeButton(R.string.cookbook_remove_follower_cancel) { dialog, _ ->
                viewModel.onViewEvent(CookbookFollowersViewEvent.RemoveFollowerCancelled)
                // The view model is notified of the cancel before the dialog closes.
                dialog.dismiss()
            }.show()
    }
}
