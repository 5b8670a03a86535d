package app.permission

/**
 * Callback for receiving permission related UI events.
 */
fun interface PermissionEventListener {
    /** Handles [PermissionEvent]s produced by a permission request flow. */
    fun onPermissionEvent(viewEvent: PermissionEvent)
}
