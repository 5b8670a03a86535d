/*
 * Shows a cookbook's collaborators as a paged list, with a header, invite link controls and a
 * toolbar title that can carry the collaborator count. onViewCreated sets up the toolbar, then the
 * recycler, then the observers, and only then sends ViewCreated to the view model. User actions go
 * to the view model as view events, and it answers through state flows (invite link, count,
 * header) and a one-off events flow. The fragment turns those into rendering, navigation,
 * snackbars, clipboard writes and dialogs. Removing a member passes through a bottom sheet and a
 * confirmation dialog before the view model is asked to remove anyone.
 */
package com.torvera.android.cookbooks.invite

import android.animation.LayoutTransition
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.cookbooks.databinding.FragmentCookbookCollaboratorsBinding
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.google.android.material.bottomsheet.BottomSheetDialog
import cookbookinvite.CookbookInviteArgs
import cookbooks.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyToolbarStyle
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.showSnackbar
import imageloader.ImageLoader
import invite.CookbookCollaboratorsAdapter
import invite.CookbookCollaboratorsEvent
import invite.CookbookCollaboratorsFragmentArgs
import invite.CookbookCollaboratorsViewEvent
import invite.CookbookCollaboratorsViewModel
import invite.HeaderState
import invite.InviteLinkState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CookbookCollaboratorsFragment : Fragment(R.layout.fragment_cookbook_collaborators) {

    /**
     * The trailing block handed to viewBinding sets the recycler's adapter to null, dropping the
     * recycler's hold on the adapter chain built in setupRecycler.
     */
    private val binding by viewBinding(FragmentCookbookCollaboratorsBinding::bind) {
        collaboratorsRecycler.adapter = null
    }
    private val navArgs by navArgs<CookbookCollaboratorsFragmentArgs>()

    /**
     * The view model is keyed by the cookbook id, the fixed-title flag and the source from the
     * navigation arguments, so it must not be touched before the arguments are set.
     */
    val viewModel: CookbookCollaboratorsViewModel by viewModel {
        parametersOf(navArgs.cookbookId, navArgs.hasFixedTitle, navArgs.source)
    }

    /**
     * Resolved lazily from Koin on first use in setupRecycler or setupObservers;
     * canManageCollaborators is passed through so the adapter gets it from the arguments.
     */
    private val memberAdapter: CookbookCollaboratorsAdapter by inject {
        parametersOf(ImageLoader.get(this), viewModel, navArgs.canManageCollaborators)
    }

    /**
     * Does nothing when the title is fixed, leaving the string from setupToolbar. The count is
     * passed twice: once to pick the plural form, once as the format argument, so 3 picks the form
     * for 3 and fills in 3. With no context the title becomes null.
     */
    private fun setTitleCount(count: Int) {
        if (!navArgs.hasFixedTitle) {
            binding.toolbar.title =
                context?.getQuantityStringFormatted(R.plurals.cookbook_collaborators_count, count, count)
        }
    }

    /**
     * At most one of the two header layouts is visible: showNewHeader picks between them, and a
     * hidden header hides both.
     */
    private fun updateHeaderVisibility(state: HeaderState) {
        if (state.isHeaderVisible) {
            binding.headerLayout.isVisible = state.showNewHeader
            binding.legacyHeaderLayout.isVisible = !state.showNewHeader
        } else {
            binding.headerLayout.isVisible = false
            binding.legacyHeaderLayout.isVisible = false
        }
    }

    /**
     * Only Disabled makes the button offer enabling; Loading and Available both show the disable
     * text, and Loading also disables the button and shows the progress bar. The click listener is
     * set again on every render so it always acts on the current mode.
     */
    private fun renderInviteState(state: InviteLinkState) = with(binding) {
        val isLoading = state is InviteLinkState.Loading
        val isEnableMode = state is InviteLinkState.Disabled
        progressInviteCookbookLink.isVisible = isLoading

        with(inviteLinkButton) {
            this.isEnabled = !isLoading
            setText(
                if (isEnableMode) R.string.cookbook_collaborators_enable_invite_link
                else R.string.cookbook_collaborators_disable_invite_link
            )
            setOnClickListener { handleInviteClick(isEnableMode, it) }
        }

        inviteLinkTextView.text = when (state) {
            InviteLinkState.Disabled -> getString(R.string.cookbook_collaborators_invite_link_disabled)
            is InviteLinkState.Available -> state.link
            InviteLinkState.Loading -> getString(R.string.cookbook_collaborators_invite_link_loading)
        }
    }

    private fun handleInviteClick(
        isEnableMode: Boolean,
        view: View
    ) {
        // Disabling is reported as a view event, while enabling calls the view model directly.
        if (!isEnableMode) {
            viewModel.onViewEvent(CookbookCollaboratorsViewEvent.DisableInviteLinkClicked)
        } else viewModel.enableInviteLink()
    }

    /**
     * Nothing is copied when the fragment has no context or no clipboard service is found.
     */
    private fun copyToClipboard(text: String) {
        context?.getSystemService<ClipboardManager>()?.setPrimaryClip(
            ClipData.newPlainText("invite", text)
        )
    }

    private fun navigateToProfile(userId: UserId) {
        findNavController().navigate(
            NavGraphDirections.actionUserProfile(
                userId,
            )
        )
    }

    /**
     * Copies whatever inviteLinkTextView currently shows, which is the link itself only in the
     * Available state.
     */
    private fun copyInviteLink() {
        copyToClipboard(binding.inviteLinkTextView.text.toString())
        showSnackbar(binding.root, getString(R.string.cookbook_collaborators_copy_link_confirmation))
    }

    /**
     * A new sheet is built on each call; if the layout has no remove button, findViewById returns
     * null and no listener is set.
     */
    private fun showUserOptions(userId: UserId, name: String) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.bottom_sheet_collaborator_options)
        dialog.findViewById<View>(R.id.removeCollaboratorButton)?.setOnClickListener {
            onRemoveMemberClicked(dialog, userId, name, it)
        }
        dialog.show()
    }

    private fun onRemoveMemberClicked(
        dialog: BottomSheetDialog,
        userId: UserId,
        name: String,
        view: View?
    ) {
        // The sheet is closed and the click reported before the confirmation dialog opens; no
        // removal is requested until that dialog is confirmed.
        dialog.dismiss()
        viewModel.onViewEvent(CookbookCollaboratorsViewEvent.RemoveCollaboratorClicked)
        showRemoveConfirmation(userId, name)
    }

    private fun setupObservers() {
        // collectLatest cancels a pending submitData when a newer PagingData arrives; this
        // collection is scoped to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collaboratorsPagingData.collectLatest { memberAdapter.submitData(it) }
        }

        // The remaining flows are launched in the fragment's scope but gated on the view lifecycle
        // being STARTED, so they pause while the view is stopped.
        lifecycleScope.launch {
            viewModel.inviteLinkState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderInviteState(it)
                }
        }

        lifecycleScope.launch {
            viewModel.collaboratorsCount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setTitleCount(it)
                }
        }
        lifecycleScope.launch {
            viewModel.headerState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { updateHeaderVisibility(it) }
        }
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        // Closing goes through the activity's back handling rather than the nav
                        // controller.
                        CookbookCollaboratorsEvent.CloseScreen -> activity?.onBackPressed()
                        CookbookCollaboratorsEvent.CopyInviteLink -> copyInviteLink()
                        is CookbookCollaboratorsEvent.OpenUserProfile -> navigateToProfile(it.userId)
                        is CookbookCollaboratorsEvent.ShowCollaboratorOptions -> showUserOptions(it.userId, it.userName)
                        is CookbookCollaboratorsEvent.CollaboratorRemoved -> binding.root.post {
                            // Posted to the root view's queue, so the refresh and snackbar run
                            // after the current event handling. The list refreshes even when no
                            // name was sent; the snackbar needs the name.
                            memberAdapter.refresh()
                            if (it.userName != null) {
                                showSnackbar(
                                    requireView(),
                                    getString(R.string.cookbook_collaborator_removed_successfully_text, it.userName),
                                )
                            }
                        }

                        CookbookCollaboratorsEvent.ShowError ->
                            showSnackbar(requireView(), R.string.cookbook_collaborators_error)

                        is CookbookCollaboratorsEvent.NavigateToDestination -> findNavController().navigate(
                            NavGraphDirections.actionDestination(it.destination)
                        )
                        is CookbookCollaboratorsEvent.CopyToClipboard -> {
                            copyToClipboard(it.text)
                        }

                        is CookbookCollaboratorsEvent.ShowMessage -> showSnackbar(
                            requireView(),
                            it.message
                        )

                        is CookbookCollaboratorsEvent.OpenInvite -> findNavController().navigate(
                            R.id.cookbookInviteDestination, CookbookInviteArgs(it.cookbookId).toBundle()
                        )
                    }
                }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Without a fixed title the toolbar starts empty until setTitleCount receives a count.
            title = if (navArgs.hasFixedTitle) {
                getString(R.string.cookbook_collaborators_title)
            } else null
            setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
            applyToolbarStyle()
            // Set after setupWithNavController so this listener replaces the one that call
            // installs, routing back presses through the view model.
            setNavigationOnClickListener {
                viewModel.onViewEvent(CookbookCollaboratorsViewEvent.NavigateBackClicked)
            }
        }
    }

    private fun setupRecycler() {
        // CHANGING animates the container when its children change size, for example when the
        // state views swap.
        binding.collaboratorsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // The pagination builder wraps memberAdapter with the loading, error and empty views; the
        // recycler uses the adapter returned by bind().
        binding.collaboratorsRecycler.adapter = PaginationSetupBuider(
            memberAdapter,
            viewLifecycleOwner,
            binding.collaboratorsRecycler,
            binding.loadingStateView,
            binding.errorStateView,
            binding.emptyStateView
        ).bind()
        binding.inviteCollaboratorsButton.setOnClickListener {
            viewModel.onViewEvent(CookbookCollaboratorsViewEvent.InviteCollaboratorsClicked)
        }
    }

    /**
     * Confirming passes the user's id and name so CollaboratorRemoved can later name them in the
     * snackbar; cancelling reports the cancel and then closes the dialog.
     */
    private fun showRemoveConfirmation(userId: UserId, userName: String) =
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.cookbook_remove_collaborator_dialog_title)
            .setMessage(R.string.cookbook_remove_collaborator_dialog_message)
            .setPositiveButton(R.string.cookbook_remove_collaborator_dialog_confirm) { _, _ ->
                viewModel.onViewEvent(CookbookCollaboratorsViewEvent.RemoveCollaboratorConfirmed(userId, userName))
            }
            .setNegativeButton(R.string.cookbook_remove_collaborator_dialog_cancel) { dialog, _ ->
                viewModel.onViewEvent(CookbookCollaboratorsViewEvent.RemoveCollaboratorCancelled)
                dialog.dismiss()
            }.show()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        setupObservers()
        // Sent last so the views and observers are in place before the view model reacts.
        viewModel.onViewEvent(CookbookCollaboratorsViewEvent.ViewCreated)
    }

    companion object
}
