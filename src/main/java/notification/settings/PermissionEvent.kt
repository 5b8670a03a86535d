/*
 * One-off outcomes that the view model emits and the fragment turns into a dialog or toast.
 */
package notification.settings

sealed class PermissionEvent {
    data object NotificationPermissionDenied : PermissionEvent()
    data object NotificationPermissionRationaleRequested : PermissionEvent()
    data object UpdatedSuccessfully : PermissionEvent()
    data object UpdateError : PermissionEvent()
}
