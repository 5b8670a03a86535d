/*
 * Shows a bottom sheet that offers inviting friends or sharing a link for one cookbook, sending
 * each tap to a view model created for the cookbook id taken from the navigation arguments. The
 * view model answers with side effects. The sheet collects them while its view is at least started
 * and turns each one into dismissal or navigation. Going to the share or cookbook screen pops the
 * entry beneath the sheet, and the sheet with it, so Back does not return to either.
 */
package com.torvera.android.cookbooks.invite.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.BottomSheetCookbookCollaboratorsInviteBinding
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.CookbookId
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import collaboratorsearch.CookbookSearchCollaboratorsArgs
import cookbookinvite.CookbookInviteArgs
import cookbookinvite.CookbookInviteViewModel
import cookbookinvite.InviteAction
import cookbookinvite.InviteSideEffect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CookbookInviteBottomSheetDialogFragment: BottomSheetDialogFragment(R.layout.bottom_sheet_cookbook_collaborators_invite) {
    private val bindingDelegate = viewBinding(BottomSheetCookbookCollaboratorsInviteBinding::bind)
    private val binding by bindingDelegate

    private val args: CookbookInviteArgs by navArgs()
    /**
     * The lambda reads args only when viewModel is first used, so the cookbook id comes from the
     * fragment's arguments at that moment.
     */
    private val viewModel by viewModel<CookbookInviteViewModel> { parametersOf(args.cookbookId) }

    override fun getTheme(): Int = R.style.TorveraTheme_Widget_Dialog_BottomDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupObservers()
    }

    private fun setupViews() = with(binding) {
        inviteFriendButton.setOnClickListener {
            viewModel.onAction(InviteAction.InviteFriends)
        }

        shareLinkButton.setOnClickListener {
            viewModel.onAction(InviteAction.ShareLink)
        }

        toolbar.setupWithNavController(findNavController())
        // setupWithNavController installs its own navigate-up click listener, and this call
        // replaces it, so the navigation icon goes through InviteAction.Close instead of
        // navigating up directly.
        toolbar.setNavigationOnClickListener {
            viewModel.onAction(InviteAction.Close)
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection stops whenever the view drops below STARTED and starts again when it
            // returns, so dismiss and navigate never run while the view is stopped.
            viewModel.sideEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    when (effect) {
                        InviteSideEffect.Dismiss -> {
                            dismiss()
                        }
                        is InviteSideEffect.OpenShare -> {
                            navigateToShare(effect.type, effect.context)
                        }
                        is InviteSideEffect.OpenCookbook -> {
                            navigateToCookbook(effect.cookbookId)
                        }
                        is InviteSideEffect.OpenSearch -> findNavController().navigate(
                            R.id.cookbookSearchCollaboratorsDestination,
                            CookbookSearchCollaboratorsArgs(effect.cookbookIdAndRole).toBundle()
                        )
                    }
                }
        }
    }

    private fun navigateToShare(type: ShareSNSType, context: LoggingContext) {
        // When the sheet has no entry below it, previousDestination is null and navigate gets no
        // options, so the share screen is simply pushed on top of the sheet.
        val previousDestination = findNavController().previousBackStackEntry?.destination
        findNavController().navigate(
            LorvibexNavigationDirections.toShare(type, context),
            previousDestination?.let { destination ->
                navOptions {
                    popUpTo(destination.id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            },
        )
    }

    private fun navigateToCookbook(id: CookbookId) {
        // This pops the same way as navigateToShare. With launchSingleTop, a cookbook screen
        // already on top after the pop is reused instead of being stacked a second time.
        val previousDestination = findNavController().previousBackStackEntry?.destination
        findNavController().navigate(
            LorvibexNavigationDirections.toCookbook(id),
            previousDestination?.let { destination ->
                navOptions {
                    popUpTo(destination.id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            },
        )
    }
}
