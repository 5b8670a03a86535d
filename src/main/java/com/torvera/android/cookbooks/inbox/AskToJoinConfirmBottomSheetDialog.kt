/*
 * Shows a bottom sheet where the user acts on an ask-to-join inbox item, driven by a view model
 * created for the item passed in the navigation arguments. Once the view exists, the fragment
 * collects two flows from that view model. View states choose which page of a view flipper is
 * visible and fill in its title and avatar. One-shot effects may show a snackbar and then always
 * close the sheet. Every button press goes back to the view model as an event instead of being
 * handled here.
 */
package com.torvera.android.cookbooks.inbox

import android.os.Bundle
import android.view.View
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import asktojoin.AskToJoinConfirmBottomSheetDialogArgs
import asktojoin.AskToJoinConfirmViewModel
import asktojoin.AskToJoinViewEffect
import asktojoin.AskToJoinViewEvent
import asktojoin.AskToJoinViewState
import com.torvera.android.entity.Image
import com.torvera.android.entity.UserThumbnail
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetDialogAskToJoinConfirmationBinding
import extensions.formatText
import app.ui.extensions.showSnackbar
import extensions.showSnackbarMessage
import imageloaderext.loadImage
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.Dimens
import resources.Drawables
import resources.Layouts
import resources.Strings
import resources.Styles
import fragment.binding.viewBinding

class AskToJoinConfirmBottomSheetDialog :
    BottomSheetDialogFragment(Layouts.bottomSheetDialogAskToJoinConfirmation) {

    private val binding by viewBinding(BottomSheetDialogAskToJoinConfirmationBinding::bind)
    /**
     * The NONE mode skips locking, so this must only be touched from one thread, here the main
     * thread that the lifecycleScope collectors run on.
     */
    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }
    private val navArgs: AskToJoinConfirmBottomSheetDialogArgs by navArgs()
    /**
     * The inbox item from the navigation arguments is handed to the view model as its parameter,
     * so the arguments are read when the view model is first accessed.
     */
    private val viewModel: AskToJoinConfirmViewModel by viewModel { parametersOf(navArgs.inboxItem) }

    /**
     * Every branch ends by dismissing the sheet, and dismissAllowingStateLoss lets that go through
     * even after state has been saved. The snackbar is shown first, while the view may still
     * exist; if the view is already null, only the dismissal happens.
     */
    private fun handleEffect(effect: AskToJoinViewEffect) {
        when (effect) {
            AskToJoinViewEffect.DismissWithMessage -> {
                view?.let { showSnackbar(it, Strings.askToJoinDismissMessage) }
                dismissAllowingStateLoss()
            }
            is AskToJoinViewEffect.DismissWithNameMessage -> {
                val message = getString(Strings.askToJoinNameMessage, effect.name)
                view?.let { showSnackbarMessage(it, message) }
                dismissAllowingStateLoss()
            }
            is AskToJoinViewEffect.DismissWithAlternateNameMessage -> {
                val message = getString(Strings.askToJoinAlternateNameMessage, effect.name)
                view?.let { showSnackbarMessage(it, message) }
                dismissAllowingStateLoss()
            }
            is AskToJoinViewEffect.Dismiss -> dismissAllowingStateLoss()
        }
    }

    /**
     * The child indices assume the flipper's children are ordered loading, inviter, user, error,
     * so reordering the layout would show the wrong page. Content is bound before the page switch
     * so the page appears already filled.
     */
    private fun handleState(state: AskToJoinViewState) {
        when (state) {
            AskToJoinViewState.Loading -> binding.viewFlipper.displayedChild = 0
            is AskToJoinViewState.ShowInviter -> {
                showInviter(state.user, state.invitationName)
                binding.viewFlipper.displayedChild = 1
            }
            is AskToJoinViewState.ShowUser -> {
                showUserThumbnail(state.user, state.invitationName)
                binding.viewFlipper.displayedChild = 2
            }
            AskToJoinViewState.Error -> binding.viewFlipper.displayedChild = 3
        }
    }

    /**
     * The two collectors run in separate coroutines, so each flow is consumed independently of the
     * other.
     */
    private fun observeFlows() {
        // Both flows are collected only while the view lifecycle is at least STARTED
        val effects = viewModel.effects
        val minActiveState = Lifecycle.State.STARTED
        lifecycleScope.launch {
            effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .collect { handleEffect(it) }
        }
        val viewState = viewModel.viewState
        lifecycleScope.launch {
            viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .collect { handleState(it) }
        }
    }

    private fun setupCallToAction() {
        // Only the error page's button is wired here, since its listener does not depend on any
        // state; the view model decides what the click does.
        binding.errorStateView.setCallToActionButtonOnClickListener {
            viewModel.onEvent(AskToJoinViewEvent.CallToActionClicked)
        }
    }

    private fun showInviter(inviter: UserThumbnail, invitationName: String) {
        showTitleAndImage(inviter.name, invitationName, inviter.image)
    }

    /**
     * Each value is wrapped in its own bold span, so only the inserted name and invitation name
     * are bold, not the surrounding template text. Listeners are set again on every inviter state,
     * and setOnClickListener replaces the earlier one instead of adding another.
     */
    private fun showTitleAndImage(title: String, invitationName: String, thumbnail: Image) {
        val text = requireContext().formatText(
            Strings.askToJoinInviterTitle,
            buildSpannedString { bold { append(title) } },
            buildSpannedString { bold { append(invitationName) } }
        )
        binding.inviterContent.titleTextView.text = text
        binding.inviterContent.approveButton.setOnClickListener {
            viewModel.onEvent(AskToJoinViewEvent.ApproveClicked)
        }
        binding.inviterContent.denyButton.setOnClickListener {
            viewModel.onEvent(AskToJoinViewEvent.DenyClicked)
        }
        imageLoader.loadImage(
            requireContext(),
            thumbnail,
            Drawables.thumbnailPlaceholder,
            roundedCornersRadiusRes = Dimens.thumbnailCornerRadius
        ).into(binding.inviterContent.avatarImageView)
    }

    /**
     * The requester's own view offers only a cancel action, unlike the inviter view with approve
     * and deny.
     */
    private fun showUserThumbnail(userThumbnail: UserThumbnail, invitationName: String) {
        val text = requireContext().formatText(
            Strings.askToJoinUserTitle,
            buildSpannedString { bold { append(userThumbnail.name) } },
            buildSpannedString { bold { append(invitationName) } }
        )
        binding.userContent.titleTextView.text = text
        imageLoader.loadImage(
            requireContext(),
            userThumbnail.image,
            Drawables.thumbnailPlaceholder,
            roundedCornersRadiusRes = Dimens.thumbnailCornerRadius
        ).into(binding.userContent.avatarImageView)
        binding.userContent.cancelButton.setOnClickListener {
            viewModel.onEvent(AskToJoinViewEvent.CancelClicked)
        }
    }

    /**
     * Both calls touch the binding or the view lifecycle, so they must run after the view exists,
     * which is why they sit here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCallToAction()
        observeFlows()
    }

    /**
     * Returns a fixed style resource so the sheet always uses the app's bottom sheet theme.
     */
    override fun getTheme(): Int {
        return Styles.bottomSheetDialogTheme
    }

    private companion object
}
