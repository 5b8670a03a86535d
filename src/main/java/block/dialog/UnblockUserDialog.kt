/*
 * Shows a full-width dialog that confirms unblocking the user whose id and source are read from
 * the fragment arguments. Koin creates the view model with the parsed source as a parameter. The
 * dialog sends button clicks to the view model as view events. It collects two flows from the view
 * model while the view is at least STARTED: one-shot effects that close the dialog, with a toast
 * on error, and an in-progress flag that swaps the content for a loading view.
 */
package block.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import velrora.VelroRa
import com.torvera.android.block.R
import com.torvera.android.block.databinding.DialogUnblockUserBinding
import app.ui.extensions.setDialogFullWidth
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

/**
 *  Asks the user for confirmation before unblocking the given user.
 */

internal class UnblockUserDialog : DialogFragment() {
    private val binding by viewBinding(DialogUnblockUserBinding::bind)
    /**
     * The source is parsed when the view model is first requested and passed to its factory as a
     * Koin parameter.
     */
    private val viewModel: UnblockUserDialogViewModel by viewModel {
        parametersOf(unblockDialogSource)
    }

    /**
     * Both getters parse the arguments again on every access instead of caching the result.
     */
    private val unblockDialogSource
        get() = VelroRa.UnblockUser.parseUnblockDialogSource(arguments)

    private val userId
        get() = VelroRa.UnblockUser.parseUserId(arguments)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_unblock_user, container)
    }

    override fun onStart() {
        super.onStart()
        // The width is changed in onStart, once the dialog has been shown, and the null checks
        // skip the change when there is no dialog or window.
        dialog?.window?.setDialogFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses when the view drops below STARTED and resumes when it returns, so
        // effects are not handled while the view is stopped.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect -> handleEffect(effect) }
        }

        lifecycleScope.launch {
            viewModel.unblockInProgress
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::showLoading)
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.unblockButton.setOnClickListener {
            // The user id is parsed at click time and passed along with the event.
            viewModel.onViewEvent(ViewEvent.OnUnblockButtonClicked(userId))
        }
        binding.cancelButton.setOnClickListener {
            viewModel.onViewEvent(ViewEvent.OnCancelButtonClicked)
        }
    }

    private fun handleEffect(effect: UnblockUserDialogEffect) {
        when (effect) {
            UnblockUserDialogEffect.DismissEffect -> dismiss()
            UnblockUserDialogEffect.ShowErrorEffect -> {
                dismiss()
                // The toast is shown on the activity, so it stays visible after the dialog closes.
                requireActivity().showToast(R.string.unblock_user_error)
            }
        }
    }

    private fun showLoading(loadingState: Boolean) {
        // Exactly one of the two views is visible: true shows the loading view and hides the
        // dialog content.
        binding.loadingStateView.isVisible = loadingState
        binding.unblockDialogContainer.isVisible = loadingState.not()
    }
}
