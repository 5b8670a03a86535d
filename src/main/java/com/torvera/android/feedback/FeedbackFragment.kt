/*
 * Hosts the feedback screen in a Compose view, routing its back and support-link clicks to
 * navigation and to opening a URL. While the view is started, it collects one-shot events from the
 * view model. When feedback has been sent, it shows a confirmation dialog and leaves the screen.
 * The dialog's positive button opens a help-center URL taken from a string resource.
 */
package com.torvera.android.feedback

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.util2.DeepLinkOpener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import feedback.state.FeedbackSentState as FeedbackEvents
import feedback.FeedbackScreen
import feedback.res.FeedbackStrings
import feedback.FeedbackViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : Fragment() {

    /**
     * The view model is resolved through Koin's fragment extension, so it lives as long as this
     * fragment's view-model scope.
     */
    private val viewModel: FeedbackViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        FeedbackScreen(
            viewModel = viewModel,
            onClickBack = ::navigateBack,
            onClickSupportRequestLink = ::openFeedbackForm,
            modifier = Modifier.fillMaxSize()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launch uses the fragment's scope, but collection runs only while the view lifecycle
        // is at least STARTED; it stops below that state and restarts when the view is started
        // again.
        lifecycleScope.launch {
            viewModel.feedbackEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleUiEvent(it) }
        }
    }

    /**
     * The when is an expression over the event type, and FeedbackSentSuccessfully is the only
     * branch.
     */
    private fun handleUiEvent(feedbackEvents: FeedbackEvents) = when (feedbackEvents) {
        FeedbackEvents.FeedbackSentSuccessfully -> {
            val navController = findNavController()
            // The dialog is shown before navigating up, and it is built from the nav controller's
            // context rather than from a fragment method.
            showConfirmDialog(navController.context)
            navController.navigateUp()
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun showConfirmDialog(context: Context) {
        AlertDialogBuilder(context)
            .setTitle(FeedbackStrings.titleId)
            .setMessage(FeedbackStrings.messageId)
            .setPositiveButton(FeedbackStrings.positiveButtonId) { _, _ ->
                openHelpCenter(context)
            }
            .setNegativeButton(FeedbackStrings.negativeButtonId, ::onNegativeClick)
            .show()
    }

    private fun openFeedbackForm() {
        val context = requireContext()
        // The view model supplies the full support-request URL, and DeepLinkOpener then opens it.
        val supportRequestUrl = viewModel.buildSupportRequestUrl()
        DeepLinkOpener.openUrl(context, supportRequestUrl)
    }

    private fun openHelpCenter(context: Context) {
        DeepLinkOpener.openUrlFromResource(context, FeedbackStrings.helpCenterUrl)
    }

    /**
     * The body is empty, so the negative button does nothing beyond the alert dialog's default
     * dismiss on click.
     */
    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        // no-op
    }
}
