/*
 * Hosts the Torvera ID change screen in a Compose view and turns the view model's one-shot results
 * into navigation. Results are collected only while the view is at least STARTED. Each one either
 * finishes the flow, goes back, hands the new id to the previous back-stack entry, asks to confirm
 * a dismissal, or follows a redirect deep link.
 */
package com.torvera.android.user.cookpadid.change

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
import app.mise.compose.createComposeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.launch
import cookpadid.TorveraIdChangeArgs
import app.navigation.actions.NavigationActions
import navigation.LorvibexNavigationDirections
import androidx.core.app.ActivityCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import userui.R
import windowmode.WindowMode

class TorveraIdChangeFragment : Fragment() {

    /**
     * Navigation arguments, read lazily on first use; only their context field is used, as the
     * view model's parameter.
     */
    private val argsViewModel by navArgs<TorveraIdChangeArgs>()
    /**
     * Where the change was opened, from the arguments, is the view model's parameter.
     */
    private val viewModel: TorveraIdChangeViewModel by viewModel { parametersOf(argsViewModel.context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView { TorveraIdChangeScreen(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle pauses collection below STARTED and ends it when the view is
        // destroyed, so results are not handled in the background and a recreated view starts one
        // fresh collector.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state -> handleEvent(state) }
        }
    }

    private fun handleEvent(event: TorveraIdChangeResult) {
        when (event) {
            is TorveraIdChangeResult.Saved -> navigateToSuccess()
            is TorveraIdChangeResult.Cancelled -> navigateBack()
            is TorveraIdChangeResult.ReturnNewTorveraId -> saveTorveraIdResult(event)
            TorveraIdChangeResult.Dismissed -> showConfirmDialog()
            is TorveraIdChangeResult.Failed -> navigateToDeepLink(event.reason)
        }
    }

    private fun showConfirmDialog() {
        // Confirming only closes the dialog and leaves the screen open; the cancel button is what
        // sends OnDismissEvent back to the view model.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.torvera_id_change_confirm_dismiss_title)
            .setMessage(R.string.torvera_id_change_confirm_dismiss_description)
            .setPositiveButton(R.string.torvera_id_change_confirm_dismiss_confirm) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.torvera_id_change_confirm_dismiss_cancel) { _, _ ->
                viewModel.onViewEvent(TorveraIdChangeEvent.OnDismissEvent)
            }
            .show()
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun saveTorveraIdResult(state: TorveraIdChangeResult.ReturnNewTorveraId) {
        // The reader must use the same "TORVERA_ID_KEY" key. With no previous entry the id is
        // dropped, but the screen still navigates back.
        findNavController().previousBackStackEntry
            ?.savedStateHandle
            ?.set("TORVERA_ID_KEY", state.newTorveraId)

        navigateBack()
    }

    private fun navigateToDeepLink(deepLinkRedirect: String) {
        // A failure's reason is used as the deep link for the ID change destination; the window
        // mode is applied afterwards, and skipped when the fragment is detached.
        findNavController().navigate(
            NavigationActions.toTorveraIdChange(deepLink = deepLinkRedirect)
        )
        activity?.let { WindowMode.applyTo(it) }
    }

    // The sign-up's end: home, as after an e-mail login, closing the sign-up's activities behind it
    private fun navigateToSuccess() {
        // With no attached activity, only the navigation runs and no activity is finished.
        findNavController().navigate(
            LorvibexNavigationDirections.actionAfterLogin(source = null)
        )
        activity?.let { ActivityCompat.finishAffinity(it) }
    }
}
