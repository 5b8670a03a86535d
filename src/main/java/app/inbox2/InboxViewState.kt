/*
 * Inbox state: an optional notification preference card and a permission-denied flag.
 */
package app.inbox2

import com.torvera.android.entity.NotificationPreferenceCard

data class InboxViewState(
    val notificationPreferenceCard: NotificationPreferenceCard?,
    val isPermissionDenied: Boolean
)
