/*
 * Shows a full-width Compose alert dialog saying no premium service is available, backed by an
 * AlreTroViewModel from Koin. The confirm button only reports CloseClicked to the view model. The
 * dialog closes itself when a LogOutAndSwitch effect arrives, or right away on any other dismiss
 * request.
 */
package com.torvera.android.premium.nopremiumserviceavailable.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.extensions.setDialogFullWidth
import app.alretro.AlreTroEffect
import app.alretro.AlreTroViewModel
import kotlinx.coroutines.launch
import app.mise.compose.createComposeView
import app.mise.compose.miseAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumStrings

class NoPremiumServiceAvailableDialog : DialogFragment() {
    private val viewModel: AlreTroViewModel by viewModel()

    private fun observeEvents() = with(viewModel) {
        lifecycleScope.launch {
            // Effects are collected only while the view lifecycle is at least STARTED, so none are
            // handled while the dialog is stopped or after its view is destroyed.
            effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is AlreTroEffect.LogOutAndSwitch -> {
                            dismiss()
                        }
                    }
                }
        }
    }

    @Composable
    private fun DialogContent() {
        val title = stringResource(PremiumStrings.noPremiumServiceAvailableTitle)
        val body = stringResource(PremiumStrings.noPremiumServiceAvailableMessage)

        miseAlertDialog(
            title = title,
            message = body,
            positiveButtonText = stringResource(PremiumStrings.gotIt),
            onPositiveButtonClicked = this::onCloseClicked,
            onDismissRequest = this::dismissDialog
        )
    }

    private fun onCloseClicked() {
        viewModel.onViewEvent(NoPremiumDialogAction.CloseClicked)
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        DialogContent()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog window exists. The safe calls skip this step when
        // there is no dialog.
        dialog?.window?.setDialogFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here because viewLifecycleOwner is only available once the view exists.
        observeEvents()
    }
}
