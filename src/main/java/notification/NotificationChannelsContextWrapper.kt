/*
 * Wraps a Context and, when createChannels is called, registers three fixed notification channel
 * configs by passing each one to the injected NotificationChannelsCreator in list order.
 */
package notification

import android.content.Context
import android.content.ContextWrapper
import notification.channels.NotificationChannelConfig

class NotificationChannelsContextWrapper(
        private val context: Context,
        private val channelsCreator: NotificationChannelsCreator
) : ContextWrapper(context) {

    fun createChannels() {
        listOf(
            NotificationChannelConfig.RecipesHighChannel,
            NotificationChannelConfig.CommentsHighChannel,
            NotificationChannelConfig.OthersChannel
        ).forEach { channelsCreator.createChannel(it) }
    }

}
