package ui.common

import android.app.Notification

/**
 * Hide the NotificationManager(a system service) behind this interface.
 */
interface NotificationPoster {

    fun postNotification(notificationId: Int, notification: Notification, tag: String? = null)

    /**
     * Notify on a background thread.
     */
    fun notifyOnBackground(notificationId: Int, notification: Notification, tag: String? = null, callbackOnNotified: () -> Unit = {})

    /**
     * The tag comes first, so pass notificationId by name when the tag is left at its default.
     */
    fun cancel(tag: String? = null, notificationId: Int)

    fun cancelByTag(tag: String)

    fun cancelAll()

    fun cancelSummary(summaryNotificationId: Int)
}
