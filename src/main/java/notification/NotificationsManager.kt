/*
 * Posts and cancels notifications through the system NotificationManager for the
 * NotificationPoster interface. Posting drops any notification that the blank-page-wrapper check
 * excludes, and notifyOnBackground posts only while the app is not in the foreground. Cancelling
 * by tag also removes a group's summary once no children are left.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import torvera.device.DeviceInfo
import ui.common.NotificationPoster
import window.mode.shouldExcludeNotificationDueToBlankPageWrapperFeature

class NotificationsManager(
        private val notificationManager: NotificationManager,
        private val appInfoRepository: DeviceInfo
) : NotificationPoster {

    private fun notificationIsDisplayable(notification: Notification) =
            !notification.shouldExcludeNotificationDueToBlankPageWrapperFeature()

    override fun cancelAll() {
        notificationManager.cancelAll()
    }

    override fun notifyOnBackground(notificationId: Int, notification: Notification, tag: String?, callbackOnNotified: () -> Unit) {
        // The callback runs whenever posting was attempted, even if postNotification then filtered
        // the notification out.
        if (!appInfoRepository.isAppInForeground) {
            postNotification(notificationId, notification, tag)
            callbackOnNotified()
        }
    }

    override fun postNotification(notificationId: Int, notification: Notification, tag: String?) {
        if (notificationIsDisplayable(notification)) {
            notificationManager.notify(tag, notificationId, notification)
        }
    }

    override fun cancel(tag: String?, notificationId: Int) {
        notificationManager.cancel(tag, notificationId)
    }

    override fun cancelByTag(tag: String) {
        notificationManager.activeNotifications
            .filter { it.tag == tag }
            .forEach { activeNotification ->
                cancel(tag, activeNotification.id)
                // Takes the hashCode of the child's group name as the summary id, so it matches
                // only a summary posted under that id.
                cancelSummary(activeNotification.notification.group.hashCode())
            }
    }

    override fun cancelSummary(summaryNotificationId: Int) {
        val activeNotifications = notificationManager.activeNotifications
        val groupKey = activeNotifications
            .find { it.id == summaryNotificationId }
            ?.groupKey

        // Counts active notifications that share the summary's group key, the summary included: a
        // summary plus one child gives 2 and it stays, while a summary alone gives 1 and is
        // cancelled. If the summary is not active, groupKey is null, the count stays 0, and cancel
        // is still called.
        var activeChildrenNotificationCount = 0
        activeNotifications.forEach { notification ->
            if (groupKey != null && groupKey == notification.groupKey) {
                activeChildrenNotificationCount++
            }
        }

        // Only the summary itself is left in its group
        val hasInvisibleSummary = activeChildrenNotificationCount <= 1
        if (hasInvisibleSummary) {
            cancel(notificationId = summaryNotificationId)
        }
    }
}
