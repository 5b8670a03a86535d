/*
 * Shows a dialog that asks whether to follow a recipe's author, using the user and recipe id from
 * the navigation arguments, and forwards its two button taps to FollowUserViewModel. The view
 * model's state switches the dialog between its content and loading views. Its one-shot events
 * close the dialog, showing an error toast first on failure. Both flows are collected only while
 * the view lifecycle is at least STARTED.
 */
package com.torvera.android.follow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.coil.withUserImage
import app.followuser.FollowUserDialogArgs
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.showToast
import coil3.load
import coil3.request.crossfade
import com.torvera.android.follow.databinding.DialogFollowUserBinding
import fragment.binding.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FollowUserDialog : DialogFragment(R.layout.dialog_follow_user) {

    private val argsStore by navArgs<FollowUserDialogArgs>()

    /**
     * Unsynchronized lazy, read on the main thread by the view model factory and by populateUser,
     * so the argument is unpacked once.
     */
    private val user by lazy(LazyThreadSafetyMode.NONE) {
        argsStore.user
    }

    /**
     * Hands the user and recipe id, in that order, to the Koin definition that builds
     * FollowUserViewModel.
     */
    private val viewModel by viewModel<FollowUserViewModel> {
        parametersOf(user, argsStore.recipeId)
    }

    private val binding by viewBinding(DialogFollowUserBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupClickListeners()
        populateUser()

        // Collection stops when the view falls below STARTED and restarts on return; because
        // stateFlow is a StateFlow, the latest state is delivered again on restart.
        lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleState(it) }
        }

        // Events come from a buffered channel, so one sent while collection is paused waits until
        // it resumes rather than being lost.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: FollowUserViewModel.Event) {
        when (event) {
            // Success arrives both after a completed follow and after the dismiss button, so
            // either path just closes the dialog.
            FollowUserViewModel.Event.Success -> dismiss()
            FollowUserViewModel.Event.Failure -> {
                // The error is shown and the dialog closed; no retry is offered.
                requireActivity().showToast(R.string.follow_user_error)
                dismiss()
            }
        }
    }

    private fun handleState(state: FollowUserViewModel.State) {
        when (state) {
            FollowUserViewModel.State.Content -> showContent()
            FollowUserViewModel.State.Loading -> showLoading()
        }
    }

    private fun setupClickListeners() {
        // primaryButton dismisses and secondaryButton confirms the follow.
        binding.primaryButton.setOnClickListener(this::onDismissClicked)
        binding.secondaryButton.setOnClickListener(this::onFollowClicked)
    }

    private fun onDismissClicked(view: View) {
        viewModel.onAction(FollowUserViewModel.Action.Dismissed)
    }

    private fun onFollowClicked(view: View) {
        viewModel.onAction(FollowUserViewModel.Action.FollowConfirmed)
    }

    private fun populateUser() {
        binding.authorImageView.load(user.image) {
            crossfade(false)
            withUserImage()
        }

        binding.label.text = getString(R.string.follow_user_title, user.name)
        // recipeCount is both the plural selector and the format argument, e.g. in English 1 picks
        // the singular form and 5 the plural, each showing its own number.
        binding.title.text = requireContext().getQuantityStringFormatted(
            R.plurals.follow_user_recipe_count, user.recipeCount, user.recipeCount
        )
    }

    private fun showContent() {
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // INVISIBLE keeps the content's layout space so the dialog keeps its size while loading,
        // whereas showContent uses GONE to drop the loading view from layout.
        binding.contentView.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.VISIBLE
    }
}
