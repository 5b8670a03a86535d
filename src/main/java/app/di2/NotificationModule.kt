/*
 * Registers inbox and notification definitions. The inbox adapter and the analytics logger take
 * their view model or logging context from the caller. The channel helpers are built fresh on each
 * request. The notifications manager is kept as one instance that also answers requests for
 * NotificationPoster.
 */
package app.di2

import com.torvera.android.entity.LoggingContext
import app.inbox2.InboxAnalyticsLogger
import app.inbox2.InboxViewModel
import inboxdi.InboxModule
import inbox.ui.InboxItemsAdapter
import notification.NotificationChannelsContextWrapper
import notification.NotificationChannelsCreator
import notification.NotificationsManager
import ui.common.NotificationPoster
import di.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationModule: Module get() = module {
    // One instance shared by the definitions of this module
    val moduleInstance = InboxModule()
    // The view model must be passed as the only resolution parameter, and the module's shared
    // instance builds the adapter from it.
    factory { (inboxViewModel: InboxViewModel) ->
        moduleInstance.create(inboxViewModel)
    } bind InboxItemsAdapter::class
    factory { (loggingContext: LoggingContext) ->
        InboxAnalyticsLogger(
            loggingContext = loggingContext,
            analytics = get(),
        )
    }
    factory<NotificationChannelsCreator> {
        NotificationChannelsCreator(
            context = get(),
            notificationManager = get(),
        )
    }
    factory<NotificationChannelsContextWrapper> {
        NotificationChannelsContextWrapper(
            context = get(),
            notificationChannelHelper = get(),
        )
    } bind NotificationChannelsContextWrapper::class
    // This is a single, so every lookup in one container returns the same object, whether it asks
    // for NotificationsManager or NotificationPoster.
    single {
        NotificationsManager(
            notificationManager = get(),
            deviceInfo = get(),
        )
    } bind NotificationPoster::class
}

val InboxModule.module: Module get() = notificationModule
