/*
 * Outcomes NotificationPermissionHelper reports after a permission check or request.
 */
package com.torvera.android.inappbrowser

sealed interface PermissionState2 {
    data object Granted : PermissionState2
    data object DeniedBySystem : PermissionState2
    data object DeniedByUser : PermissionState2
}
