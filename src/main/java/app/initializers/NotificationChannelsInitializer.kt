/*
 * Asks the wrapped helper to create the notification channels when run.
 */
package app.initializers

import app.action.Action
import notification.NotificationChannelsContextWrapper

class NotificationChannelsInitializer(
    private val notificationHelper: NotificationChannelsContextWrapper
) : Action {
    override fun run() {
        notificationHelper.createChannels()
    }
}
