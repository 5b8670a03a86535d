/*
 * Shows a dialog that confirms unblocking a user. The view model is built from the navigation
 * arguments, and taps on the two buttons are sent to it as actions. Its event and loading flows
 * are collected back into the view: each event closes the dialog, an error event also shows a
 * toast, and the loading flag swaps the content for a loading view.
 */
package com.torvera.android.block.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.torvera.android.block.R
import com.torvera.android.block.databinding.DialogUnblockUserBinding
import extensions.configureDialogWindow
import app.ui.extensions.showToast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unblock.UnblockUserAction
import unblock.UnblockUserArgs
import unblock.UnblockUserEvent
import unblock.UnblockUserViewModel
import fragment.binding.viewBinding

class UnblockUserDialog : DialogFragment() {

    private val args: UnblockUserArgs by navArgs()

    /**
     * The lambda runs on first access of viewModel, so the navigation arguments must already be
     * present; args.user becomes the view model's parameter.
     */
    private val viewModel: UnblockUserViewModel by viewModel {
        parametersOf(args.user)
    }

    private val binding: DialogUnblockUserBinding by viewBinding(DialogUnblockUserBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_unblock_user, container)

    override fun onResume() {
        super.onResume()

        // Runs on every resume, after the dialog window exists; if there is no dialog or window,
        // nothing is configured.
        dialog?.window?.also { it.configureDialogWindow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and
            // resubscribes when it returns, so events are never handled against a stopped view.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }

        lifecycleScope.launch {
            viewModel.isLoading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isLoading ->
                    showLoading(isLoading)
                }
        }

        setUpClickListeners()
    }

    private fun handleEvent(event: UnblockUserEvent) {
        when (event) {
            UnblockUserEvent.Dismiss -> {
                dismiss()
            }

            UnblockUserEvent.ShowError -> {
                dismiss()
                // The toast goes through the activity, which outlives the dialog dismissed just
                // above.
                requireActivity().showToast(R.string.unblock_user_error)
            }
        }
    }

    private fun setUpClickListeners() {
        binding.unblockButton.setOnClickListener {
            viewModel.onAction(UnblockUserAction.Unblock(args.userId))
        }
        binding.cancelButton.setOnClickListener {
            viewModel.onAction(UnblockUserAction.Cancel)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // Exactly one of the two views is visible at a time, so while loading is true the buttons
        // are hidden and cannot be tapped again.
        binding.loadingStateView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.unblockDialogContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
