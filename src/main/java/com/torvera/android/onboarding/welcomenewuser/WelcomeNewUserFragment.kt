/*
 * Runs the welcome screen for a new user. It shows the loaded profile, reports the id the user
 * types for checking, and turns button and dialog choices into view-model actions. onViewCreated
 * starts three coroutines that collect the view model's profile, id-check and navigation flows,
 * and each passes every emission to a when-based handler that switches views on or off. Typed text
 * reaches the view model through a watcher that exists only between onResume and onPause. Start,
 * edit, retry and skip-dialog clicks are sent as WelcomeAction values carrying the current field
 * and checkbox contents.
 */
package com.torvera.android.onboarding.welcomenewuser

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.torvera.android.entity.Text
import com.torvera.android.onboarding.databinding.FragmentWelcomeNewUserBinding
import cookpadid.TorveraIdAction
import cookpadid.TorveraIdState
import navdirections.CooksnapNavigationDirections
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.setTextResolved
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import onboarding.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding
import viewmodel.WelcomeNewUserViewModel
import welcome.WelcomeAction
import welcome.WelcomeNavigation
import welcome.WelcomeProfileState
import views.R as ViewsR

class WelcomeNewUserFragment : Fragment(R.layout.fragment_welcome_new_user) {
    private val bindings by viewBinding(FragmentWelcomeNewUserBinding::bind)
    private val viewModel by viewModel<WelcomeNewUserViewModel>()
    /**
     * Created on first use, which is the first loaded profile; NONE skips locking because the only
     * caller, showProfile, runs from a lifecycleScope collector.
     */
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }
    /**
     * Keeps the exact watcher added in onResume so onPause can remove it; without removal every
     * resume would stack another watcher and each edit would be reported once per stacked copy.
     */
    private var textWatcher: TextWatcher? = null

    override fun onPause() {
        super.onPause()
        // Null until the first onResume, in which case let skips the removal.
        textWatcher?.let {
            bindings.torveraIdEditText.removeTextChangedListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // doAfterTextChanged both registers the listener and returns it, which is what lets the
        // field above hold it.
        textWatcher = bindings.torveraIdEditText.doAfterTextChanged { torveraId ->
            viewModel.onTorveraIdAction(TorveraIdAction.TorveraIdChanged(torveraId.toString()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's lifecycleScope launches this, but flowWithLifecycle is tied to the view
        // lifecycle, so collection pauses below STARTED, resumes at STARTED and ends when the view
        // is destroyed.
        lifecycleScope.launch {
            viewModel.profileState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleProfileState(state)
                }
        }

        lifecycleScope.launch {
            viewModel.torveraIdState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleTorveraIdState(state)
                }
        }

        lifecycleScope.launch {
            viewModel.navigation()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleNavigation(event)
                }
        }

        // Debounced listeners, so a quick double tap does not send the action twice.
        bindings.startCookingButton.setDebouncedClickListener(listener = ::onStartCookingClick)
        bindings.editUserProfileButton.setDebouncedClickListener(listener = ::onEditProfileClick)
    }

    private fun onEditProfileClick(view: View) {
        viewModel.onAction(WelcomeAction.EditProfileClicked)
    }

    private fun handleProfileState(state: WelcomeProfileState) {
        // Exhaustive when, so every profile state either shows the spinner, the error view or the
        // bound content.
        when (state) {
            WelcomeProfileState.Loading -> showLoadingState()
            WelcomeProfileState.Error -> showErrorState()
            is WelcomeProfileState.Loaded -> showProfile(state)
        }
    }

    /**
     * Only the spinner stays visible; content and error are both hidden.
     */
    private fun showLoadingState() {
        bindings.loadingView.isVisible = true
        bindings.contentNestedScrollView.isVisible = false
        bindings.errorStateView.isVisible = false
    }

    /**
     * showContent first clears the spinner, then the two lines below override it, leaving only the
     * error view showing. The retry listener is set again on each error.
     */
    private fun showErrorState() {
        showContent()
        bindings.contentNestedScrollView.isVisible = false
        bindings.errorStateView.isVisible = true
        bindings.errorStateView.setCallToActionButtonOnClickListener(::onRetryClick)
    }

    private fun showContent() {
        bindings.loadingView.isVisible = false
        bindings.contentNestedScrollView.isVisible = true
        bindings.errorStateView.isVisible = false
    }

    private fun onRetryClick(view: View) {
        viewModel.onAction(WelcomeAction.RetryClicked)
    }

    /**
     * Fields are bound and the image request started before showContent, so the content appears
     * already filled, with the placeholder avatar until the image arrives.
     */
    private fun showProfile(state: WelcomeProfileState.Loaded) {
        bindings.nameTextView.text = state.profile.name
        bindings.torveraIdTextView.text = state.profile.torveraId
        imageLoader.load(state.profile.image)
            .placeholder(ViewsR.drawable.placeholder_avatar)
            .transform(RoundedCorners(resources.getDimensionPixelSize(ViewsR.dimen.profile_image_corner_radius)))
            .into(bindings.profileImageView)

        // Reveals the content only now that it holds the profile.
        showContent()
    }

    private fun handleTorveraIdState(state: TorveraIdState) {
        when (state) {
            TorveraIdState.Checking -> showTorveraIdLoading()
            TorveraIdState.Valid -> hideTorveraIdLoading()
            // Idle leaves whatever id feedback is on screen unchanged.
            TorveraIdState.Idle -> Unit
            is TorveraIdState.Invalid -> showTorveraIdError(state.error)
        }
    }

    /**
     * Clears any earlier error and re-enables start before showing the spinner, so a new check
     * never shows a stale message.
     */
    private fun showTorveraIdLoading() {
        resetTorveraIdInput()
        bindings.torveraIdLoadingView.isVisible = true
    }

    /**
     * Same reset as while checking, but the spinner is hidden; the two differ only in its
     * visibility.
     */
    private fun hideTorveraIdLoading() {
        resetTorveraIdInput()
        bindings.torveraIdLoadingView.isVisible = false
    }

    private fun showTorveraIdError(torveraIdFormatError: Text) {
        // The button state below is computed once, when the error arrives, and not on later
        // typing. For example, "x!" in the field gives disabled, while a blank field gives
        // enabled.
        bindings.torveraIdLoadingView.isVisible = false
        bindings.torveraIdFormatErrorTextView.setTextResolved(torveraIdFormatError)
        bindings.torveraIdFormatErrorTextView.isVisible = true
        // With an error shown, starting is only allowed while no id has been entered
        bindings.startCookingButton.isEnabled = bindings.torveraIdEditText.text.isNullOrBlank()
    }

    private fun resetTorveraIdInput() {
        // Cleared as well as hidden, so no old message remains in the view.
        bindings.torveraIdFormatErrorTextView.text = ""
        bindings.torveraIdFormatErrorTextView.isVisible = false
        bindings.startCookingButton.isEnabled = true
    }

    private fun handleNavigation(navigation: WelcomeNavigation) {
        // One branch per navigation event, each either moving on, showing a dialog or a toast.
        when (navigation) {
            WelcomeNavigation.NavigateToNextStep -> navigateToNextStep()
            WelcomeNavigation.NavigateToHome -> navigateToHome()
            WelcomeNavigation.ShowSkipDialog -> showSkipDialog()
            WelcomeNavigation.ShowMessage -> showMessageToast()
        }
    }

    /**
     * Moves to the next onboarding step with isComingFromSetup set to false.
     */
    private fun navigateToNextStep() {
        findNavController().navigate(
            CooksnapNavigationDirections.actionNextStep(
                isComingFromSetup = false
            )
        )
    }

    private fun showMessageToast() {
        Toast.makeText(
            requireContext(),
            R.string.welcome_new_user_message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The positive "continue" button only closes the dialog; the negative "skip" button confirms
     * the skip.
     */
    private fun showSkipDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.welcome_skip_dialog_title)
            .setMessage(R.string.welcome_skip_dialog_message)
            .setPositiveButton(
                R.string.welcome_skip_dialog_continue,
                ::dismissDialog
            )
            .setNegativeButton(
                R.string.welcome_skip_dialog_skip,
                ::onSkipConfirmed
            )
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed first, then the checkbox is read at confirmation time and sent with
     * the skip.
     */
    private fun onSkipConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        viewModel.onAction(
            WelcomeAction.SkipConfirmed(
                isBreakfastOn = bindings.checkBox.isChecked
            )
        )
    }

    private fun navigateToHome() {
        findNavController().navigate(
            CooksnapNavigationDirections.actionHome(
                fromOnboarding = true
            )
        )
        // After navigating, the host activity is finished once any transition ends; activity is
        // null when detached, and then nothing is finished.
        activity?.let { activity ->
            ActivityCompat.finishAfterTransition(activity)
        }
    }

    /**
     * Sends the field text as typed, possibly empty, together with the checkbox state.
     */
    private fun onStartCookingClick(view: View) {
        viewModel.onAction(
            WelcomeAction.StartCookingClicked(
                torveraId = bindings.torveraIdEditText.text.toString(),
                isBreakfastOn = bindings.checkBox.isChecked
            )
        )
    }
}
