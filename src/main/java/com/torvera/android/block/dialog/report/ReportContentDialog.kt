/*
 * Runs a full-width dialog for reporting content. The navigation arguments become parameters for
 * the view model. Clicks on the back and report buttons go to the view model as ReportAction
 * values. The view model's loading flag and its ReportEvent effects come back to switch views and
 * to close the dialog, with a toast, a snackbar or no message.
 */
package com.torvera.android.block.dialog.report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.block.R
import com.torvera.android.block.databinding.DialogReportContentBinding
import com.torvera.android.entity.LoggingContext
import extensions.collectInFragment
import app.ui.extensions.setDialogFullWidth
import app.ui.extensions.showSnackBarMessage
import app.ui.extensions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import reportcontent.ReportContentDialogArgs
import reportcontent.ReportContentParams
import fragment.binding.viewBinding

class ReportContentDialog : DialogFragment(R.layout.dialog_report_content) {

    private val args: ReportContentDialogArgs by navArgs()

    private val binding by viewBinding(DialogReportContentBinding::bind)

    /**
     * The delegate builds the view model lazily, so createParams reads the navigation arguments
     * only when the view model is first used.
     */
    private val viewModel: ReportContentViewModel by viewModel(
        parameters = ::createParams
    )

    override fun onStart() {
        super.onStart()
        // Both safe calls skip the resize when there is no dialog or window yet.
        dialog?.window?.let {
            it.setDialogFullWidth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both streams are collected only from the STARTED state, and collection starts after the
        // view exists, so their handlers can touch the binding.
        viewModel.observeIsLoading().collectInFragment(this, Lifecycle.State.STARTED) { showLoading(it) }
        viewModel.getEffects().collectInFragment(this, Lifecycle.State.STARTED) { handleEvent(it) }
        bindClickListeners()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun handleEvent(reportEvent: ReportEvent) {
        when (reportEvent) {
            // The toast is shown on the activity, not on this dialog.
            ReportEvent.ShowToastEvent -> {
                navigateUp()
                requireActivity().showToast(R.string.message_report_done)
            }
            ReportEvent.ShowSnackbarEvent -> {
                // The snackbar is anchored to this dialog's view, so it is requested before
                // navigating up.
                showSnackBarMessage(
                    anchorView = requireView(),
                    message = getString(R.string.message_report_snackbar)
                )
                navigateUp()
            }
            ReportEvent.CloseEvent -> {
                navigateUp()
            }
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            viewModel.onViewEvent(ReportAction.BackClickedAction)
        }
        binding.reportButton.setOnClickListener {
            // The checkbox is read at click time, so the action carries whether to also block the
            // user.
            viewModel.onViewEvent(ReportAction.OnReportButtonClicked(binding.blockUserCheckBox.isChecked))
        }
    }

    private fun showLoading(loadingState: Boolean) {
        // Exactly one of the two views is visible: true shows the loader and hides the form, and
        // false does the reverse.
        binding.loadingStateView.visibility = if (loadingState) View.VISIBLE else View.GONE
        binding.reportDialogContainer.visibility = if (loadingState) View.GONE else View.VISIBLE
    }

    private fun createParams(): ParametersHolder {
        // A null loggingContext argument falls back to a default LoggingContext().
        return parametersOf(
            ReportContentParams(args.contentId, args.reportContentType),
            args.loggingContext ?: LoggingContext()
        )
    }
}
