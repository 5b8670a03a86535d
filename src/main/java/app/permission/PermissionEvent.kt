package app.permission

/**
 * UI events emitted by [PermissionRequester] as permission results become available.
 */
sealed class PermissionEvent {
    /**
     * Indicates that all requested permissions have been granted.
     *
     * @property requestCode identifier supplied when the request was started.
     */
    data class PermissionsGranted(val requestCode: Int) : PermissionEvent()

    /** Signals that the user denied the request but a rationale should be shown. */
    object ShowRationale : PermissionEvent()

    /** Signals that the user denied the request and no rationale should be shown. */
    object PermissionsDenied : PermissionEvent()
}
