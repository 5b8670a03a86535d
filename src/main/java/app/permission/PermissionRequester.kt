/*
 * Requests a fixed set of runtime permissions on behalf of a fragment and reports the outcome to a
 * listener as a PermissionEvent. The result launcher is registered while the object is
 * constructed, so an instance has to be created before the fragment is started. requestPermissions
 * stores the request code and then either reports a grant at once or launches the system dialog.
 * The dialog's result comes back through handleRequestPermissionsResult, which turns it into a
 * granted, rationale or denied event.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Thin wrapper around the runtime permission APIs.
 */
class PermissionRequester(
    private val fragment: Fragment,
    private val viewEventListener: PermissionEventListener,
    private val requiredPermissions: Array<String>
) {
    /**
     * A value of -1 means no request has been started yet, and while it holds that value results
     * are ignored.
     */
    private var requestCode = -1

    private val launcher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            handleRequestPermissionsResult(permissionsMap)
        }

    /**
     * Initiates the runtime permission request flow.
     *
     * @param requestCode optional identifier that is forwarded to the
     *                    [PermissionEvent.PermissionsGranted] callback.
     */
    fun requestPermissions(requestCode: Int = 0) {
        this.requestCode = requestCode
        if (hasAllPermissions()) {
            viewEventListener.onPermissionEvent(PermissionEvent.PermissionsGranted(requestCode))
        } else {
            launcher.launch(requiredPermissions)
        }
    }

    private fun hasAllPermissions(): Boolean {
        // An empty permission list, such as NotificationPermissions returns before Android 13,
        // passes this check, so the request is reported as granted without any dialog.
        return requiredPermissions.all {
            // requireContext throws if the fragment is not attached at the time of the call.
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun handleRequestPermissionsResult(permissionsMap: Map<String, Boolean>) {
        if (this.requestCode == -1) {
            // No request has been started yet.
            return
        }

        // Every entry in the map must be true for a grant, so an empty map also counts as granted.
        val isGranted = permissionsMap.all { (_, value) -> value }

        val event = if (isGranted) {
            PermissionEvent.PermissionsGranted(requestCode)
        } else {
            // A denial leads to ShowRationale if any required permission still asks for a
            // rationale, and otherwise to PermissionsDenied.
            if (shouldShowRationale()) {
                PermissionEvent.ShowRationale
            } else {
                PermissionEvent.PermissionsDenied
            }
        }
        viewEventListener.onPermissionEvent(event)
    }

    fun shouldShowRationale(): Boolean {
        return requiredPermissions.any { permission ->
            fragment.shouldShowRequestPermissionRationale(permission)
        }
    }

    companion object
}
