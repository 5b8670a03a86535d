/*
 * Hosts the Compose screen for changing a Torvera id and turns the view model's one-off events
 * into navigation, dialogs and results. Navigation args supply the id and the showEditor flag used
 * to build the view model through Koin. onCreateView creates the Compose UI, onStart logs a screen
 * view, and onViewCreated collects events while the view lifecycle is at least STARTED. Each
 * handler navigates inside the graph, goes back, or navigates and then finishes the activity. The
 * dialog's cancel button sends an action back to the view model.
 */
package com.torvera.android.user.cookpadid.compose

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.YouTorveraIdEditorViewEvent
import dz.R
import app.mise.compose.createComposeView as composeView
import ez.TorveraIdChangeAction
import ez.TorveraIdChangeEvent
import ez.TorveraIdChangeViewModel
import analytics.logScreenViewEvent as logScreenView
import fz.TorveraIdChangeArgs
import fz.TorveraIdChangeScreen
import navigation.AppNavGraphDirections
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TorveraIdChangeComposeFragment : Fragment() {

    private val args by navArgs<TorveraIdChangeArgs>()
    /**
     * The lambda runs lazily on first access, so the nav args must already be set; the id and flag
     * are passed positionally and must match the order the Koin definition expects.
     */
    private val viewModel by viewModel<TorveraIdChangeViewModel> {
        parametersOf(
            args.torveraId,
            args.showEditor
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            TorveraIdChangeScreen(viewModel)
        }
    }

    override fun onStart() {
        super.onStart()
        val screenName = ScreenContext.Name.YOU_TORVERA_ID_EDITOR
        // onStart runs every time the fragment becomes visible again, so a screen view is logged
        // on each return, not once per fragment.
        logScreenView(screenName, YouTorveraIdEditorViewEvent(ScreenContext(name = screenName)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return, so handlers never navigate
            // or show dialogs while the view is stopped.
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is TorveraIdChangeEvent.OpenDefaultScreen -> openDefaultScreen()
                        is TorveraIdChangeEvent.OpenEditor -> openEditorAndClose()
                        is TorveraIdChangeEvent.NavigateBack -> navigateBack()
                        is TorveraIdChangeEvent.TorveraIdResult -> returnTorveraIdResult(event)
                        // Matched without `is`, so this event is a single object compared by
                        // equality.
                        TorveraIdChangeEvent.ShowConfirmationDialog -> showConfirmationDialog()
                        is TorveraIdChangeEvent.ShowMessage -> showMessageAndClose(event.message)
                    }
                }
        }
    }

    private fun openDefaultScreen() {
        findNavController().navigate(AppNavGraphDirections.actionToHomeScreen())
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    // Hands the new id to the previous destination before leaving.
    private fun returnTorveraIdResult(event: TorveraIdChangeEvent.TorveraIdResult) {
        // This must run before navigateBack so the value is waiting when the previous destination
        // resumes; with no previous entry the id is dropped, but the screen still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("TORVERA_ID_KEY", event.torveraId)
        navigateBack()
    }

    private fun showMessageAndClose(message: String) {
        findNavController().navigate(AppNavGraphDirections.actionToYouTorveraIdEditorMessageScreen(defaultMessage = message))
        // After navigating, the hosting activity finishes once any running transition ends.
        activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
    }

    private fun openEditorAndClose() {
        findNavController().navigate(
            AppNavGraphDirections.actionToProfileEdit(
                showTorveraIdEditSuccessMessage = true,
            )
        )
        activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
    }

    private fun showConfirmationDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.torvera_id_change_dialog_title)
            .setMessage(R.string.torvera_id_change_dialog_message)
            .setPositiveButton(R.string.torvera_id_change_dialog_positive_button, ::onConfirmDialogClick)
            .setNegativeButton(R.string.torvera_id_change_dialog_negative_button, ::onCancelDialogClick)
            .show()
    }

    /**
     * Confirming only closes the dialog; no action reaches the view model.
     */
    private fun onConfirmDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        // Only cancelling is reported, letting the view model react to the user backing out.
        viewModel.onAction(TorveraIdChangeAction.ConfirmationCancelled)
    }
}
