/*
 * Dialog for blocking one user, whose id comes from the fragment arguments. Button taps send Block
 * or Dismiss events to the Koin-provided view model. Two view-model flows drive the screen:
 * effects close the dialog, and dialogVisibilityState switches between the loading view and the
 * dialog content. Both flows are subscribed in onViewCreated before the click listeners are wired.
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
import block.dialog.BlockUserDialogEffect
import block.dialog.BlockUserDialogViewEvent
import block.dialog.BlockUserDialogViewModel
import com.torvera.android.block.R
import com.torvera.android.block.databinding.DialogBlockUserBinding
import app.ui.extensions.setDialogFullWidth
import app.ui.extensions.showToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding
import velrora.VelroRa

class BlockUserDialog : DialogFragment() {
    // the dialog is the home graph's VelroRa.BlockUser route, the user's id its argument
    private val userId by lazy(LazyThreadSafetyMode.NONE) { VelroRa.BlockUser.parseUserId(arguments) }
    private val viewModel: BlockUserDialogViewModel by viewModel()
    /**
     * Binds to the view inflated in onCreateView, so it must only be touched after the view
     * exists.
     */
    private val binding: DialogBlockUserBinding by viewBinding(DialogBlockUserBinding::bind)


    /**
     * DoneClicked closes the dialog: after a block (the view model's dialog state set), with the success toast; a
     * failed block (UserByHistory) closes it too.
     */
    private fun handleAction(action: BlockUserDialogEffect) {
        when {
            // Toast only when the effect is not UserByHistory and the state is true, the same
            // value that shows the loading view in showLoading.
            action == BlockUserDialogEffect.UserByHistory || viewModel.dialogVisibilityState.value != true -> {
                dismiss()
            }
            else -> {
                dismiss()
                requireActivity().showToast(R.string.block_user_success)
            }
        }
    }

    private fun setUpClickListeners() {
        binding.blockButton.setOnClickListener {
            // This dialog always sends notifyUser = false.
            viewModel.onViewEvent(BlockUserDialogViewEvent.Block(userId, notifyUser = false))
        }
        binding.cancelButton.setOnClickListener {
            viewModel.onViewEvent(BlockUserDialogViewEvent.Dismiss)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.loadingStateView
            .setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        binding.blockDialogContainer.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, when the dialog window exists, so the full width is applied again
        // after returning to the foreground.
        dialog?.window?.setDialogFullWidth()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_block_user, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flows are only collected while the view lifecycle is at least STARTED
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                handleAction(it)
            }.launchIn(lifecycleScope)

        // A null state maps to false, so the dialog content shows until the state is exactly true.
        viewModel.dialogVisibilityState.map { it == true }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                showLoading(it)
            }.launchIn(lifecycleScope)

        setUpClickListeners()
    }
}
