/*
 * Shows the notification preference screen in Compose and runs the notification permission flow
 * around it. Once the view exists, it starts collecting the view model's one-off events and then
 * asks the permission requester for permissions. The requester comes from Koin, which is given
 * this fragment, the view model and the required permission list. Denial events open dialogs whose
 * buttons retry the request, open the system app settings or close the screen, and update results
 * show toasts.
 */
package notification.settings

import analytics.Analytics
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.permission.NotificationPermissions
import app.permission.PermissionRequester
import app.ui.extensions.showToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvera.android.analyticscontract.puree.logs.NotificationPreferenceRequestPermissionClickLog
import com.torvera.android.analyticscontract.puree.logs.NotificationPreferenceRequestPermissionDialogShowLog
import com.torvera.android.settings.settings.notification.NotificationPreferenceActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.systemBarsPadding as insetsPadding
import notification.ui.NotificationPreferenceContentScreen
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import resources.SettingsStrings
import settings.AppSettingsOpener

class NotificationPreferenceFragment : Fragment() {

    private val viewModel: NotificationPreferenceViewModel by viewModel()
    private val eventLogger: Analytics by inject()
    /**
     * Built on first use, which is in onViewCreated, so the fragment and view model already exist
     * when Koin receives them; NONE skips locking because both uses here run on the main thread.
     */
    private val permissionHelper by lazy(LazyThreadSafetyMode.NONE) { createPermissionHelper() }

    private fun onPermanentlyDeniedCancelled() {
        closeScreen()
    }

    private fun onPermanentlyDeniedNegativeClicked() {
        closeScreen()
    }

    /**
     * Logs the click with the DENIED keyword, then opens the system settings screen without
     * closing this one, so the user can come back to it.
     */
    private fun openAppSettings() {
        eventLogger.send(NotificationPreferenceRequestPermissionClickLog(NotificationPreferenceRequestPermissionClickLog.Keyword.DENIED))
        get<AppSettingsOpener>().open(requireContext())
    }

    private fun onDeniedCancelled() {
        closeScreen()
    }

    private fun onDeniedNegativeClicked() {
        closeScreen()
    }

    private fun createPermissionHelper(): PermissionRequester {
        return get { createPermissionHelperParameters() }
    }

    private fun createPermissionHelperParameters(): ParametersHolder {
        // Koin matches these values to the requester definition by position and type, so their
        // order is part of that contract.
        return parametersOf(this, viewModel, NotificationPermissions.requiredPermissions)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen's back action always navigates up, unlike closeScreen, which may finish the
        // whole activity.
        return createComposeView {
            NotificationPreferenceContentScreen(
                viewModel = viewModel,
                onNavigateBackClicked = { findNavController().navigateUp() },
                modifier = Modifier.insetsPadding()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are only handled while the view is at least started
        lifecycleScope.launch {
            // The when below is exhaustive over the sealed event type, so adding a new event
            // forces a matching branch here.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        PermissionEvent.NotificationPermissionDenied -> showPermissionDeniedDialog()
                        PermissionEvent.NotificationPermissionRationaleRequested -> showPermanentlyDeniedDialog()
                        PermissionEvent.UpdatedSuccessfully -> showUpdateSuccess()
                        PermissionEvent.UpdateError -> showUpdateError()
                    }
                }
        }

        // Runs on every view creation, so a recreated view asks again; it comes after the
        // collector is launched so that replies to the request have a listener.
        permissionHelper.requestPermissions()
    }

    private fun closeScreen() {
        // Example: when the screen is opened through NotificationPreferenceActivity, cancelling a
        // dialog finishes that activity; when it is hosted elsewhere, it pops one destination.
        when (activity) {
            is NotificationPreferenceActivity -> activity?.finish()
            else -> findNavController().navigateUp()
        }
    }

    private fun retryPermissionRequest() {
        eventLogger.send(NotificationPreferenceRequestPermissionClickLog(NotificationPreferenceRequestPermissionClickLog.Keyword.DENIED))
        permissionHelper.requestPermissions()
    }

    /**
     * Handles the rationale event: the positive button asks again through the same requester,
     * while cancel or dismiss closes the screen.
     */
    private fun showPermanentlyDeniedDialog() {
        eventLogger.send(
            NotificationPreferenceRequestPermissionDialogShowLog(
                status = NotificationPreferenceRequestPermissionDialogShowLog.Status.PERMANENTLY_DENIED
            )
        )
        AlertDialogBuilder(requireContext())
            .setTitle(SettingsStrings.permanentlyDeniedTitle)
            .setMessage(SettingsStrings.permanentlyDeniedMessage)
            .setPositiveButton(SettingsStrings.permanentlyDeniedPositiveButton) { _, _ -> retryPermissionRequest() }
            .setNegativeButton(SettingsStrings.dialogCancelButton) { _, _ -> onPermanentlyDeniedNegativeClicked() }
            .setOnCancelListener { onPermanentlyDeniedCancelled() }
            .show()
    }

    /**
     * Handles the denied event: the positive button sends the user to the system app settings, and
     * any other dismissal closes the screen.
     */
    private fun showPermissionDeniedDialog() {
        eventLogger.send(
            NotificationPreferenceRequestPermissionDialogShowLog(
                status = NotificationPreferenceRequestPermissionDialogShowLog.Status.DENIED
            )
        )
        AlertDialogBuilder(requireContext())
            .setMessage(SettingsStrings.deniedMessage)
            .setPositiveButton(SettingsStrings.deniedPositiveButton) { _, _ -> openAppSettings() }
            .setNegativeButton(SettingsStrings.dialogCancelButton) { _, _ -> onDeniedNegativeClicked() }
            .setOnCancelListener { onDeniedCancelled() }
            .show()
    }

    private fun showUpdateSuccess() {
        // activity is null once the fragment is detached, and then no toast is shown.
        activity?.showToast(SettingsStrings.updateSuccessMessage)
    }

    private fun showUpdateError() {
        activity?.showToast(SettingsStrings.updateErrorMessage)
    }
}
