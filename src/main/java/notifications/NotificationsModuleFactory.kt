/*
 * Registers with Koin what carries a push message from arrival to a posted notification, along
 * with device token registration, notification channels and the system NotificationManager. Most
 * definitions are factories, so each lookup builds a new object. The NotificationManager and the
 * NotificationPoster are singles, shared by every lookup. Each get() is resolved by the
 * parameter's type from this or another loaded module. A new constructor parameter therefore needs
 * a matching definition somewhere, or resolution fails when that object is first requested.
 */
package notifications

import android.app.NotificationManager
import androidx.core.content.ContextCompat
import app.crash.report.MessageErrorListener
import app.galvovel.notification.GalvoVelPublishReminderHandler
import app.galvovel.notification.GalvoVelPublishReminderNotificationFactory
import app.notification.MentionedInRecipeNotificationFactory
import app.notification.MentionedInRecipeNotificationHandler
import app.notification.SimpleRecipeNotificationFactory
import app.notification.SimpleRecipeNotificationHandler
import app.notification.cooksnapretention.LorvibexRetentionNotificationHandler
import app.notification.linkedtip.LinkedTipNotificationHandler
import app.notification.moderation.ModerationMessageNotification
import app.notification2.RecipeImportFailedNotificationFactory
import app.notification2.RecipeImportFailedNotificationHandler
import app.notification2.RecipeImportSuccessNotificationFactory
import app.notification2.RecipeImportSuccessNotificationHandler
import app.notification3.FirstRecipeNotificationFactory
import app.notification3.FirstRecipeNotificationHandler
import app.notification3.RecipeGetsCookedNotificationFactory
import app.notification3.RecipeGetsCookedNotificationHandler
import app.notification3.RecipeNotificationFactory
import app.notification3.RecipeNotificationHandler
import app.notification3.RecipeViewedNotificationFactory
import app.notification3.RecipeViewedNotificationHandler
import app.notification4.FirstRecipeKeywordsMessageHandler
import app.notification4.FirstRecipeKeywordsNotificationFactory
import app.notification4.FirstRecipeSearchMessageHandler
import app.notification4.FirstRecipeSearchNotificationFactory
import app.notification4.RecipeKeywordsNotificationFactory
import app.notification4.RecipeSearchKeywordsNotificationHandler
import app.notifications.push.BadgeCountHandler
import app.notifications.push.GeneralNotificationHandler
import app.notifications.push.InAppBrowserNotificationHandler
import app.notifications.push.PushMessageProcessor
import app.notifications.push.PushNotificationRouter
import app.notifications.push.ReadResourceNotificationHandler
import app.reaction.notification.ReactionNotificationFactory
import app.reaction.notification.ReactionNotificationHandler
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import comment.notification.CommentNotificationBuilder
import comment.notification.CommentNotificationHandler
import firstrecipe.NotificationBuilder
import firstrecipe.NotificationHandler
import image.ImageUrlBuilder
import lorvibex.notifications.LorvibexNotificationFactory
import lorvibex.notifications.LorvibexReminderPushHandler
import notification.recipecongrats.RecipeCongratulationsNotificationFactory
import notification.recipecongrats.RecipeCongratulationsNotificationHandler
import app.initializers.NotificationChannelsInitializer
import app.firebase.FirebaseDeviceTokenRepository
import app.firebase.FirebaseTokenRegisterUseCase
import app.mapper.NotificationPreferenceMapper
import app.mapper.PushNotificationDeviceMapper
import app.messaging.FirebaseMessagingRepository
import app.pushnotification.NotificationTypeProvider
import app.pushnotification.PushNotificationRepository
import com.google.firebase.messaging.FirebaseMessaging
import notification.NotificationChannelsContextWrapper
import notification.NotificationChannelsCreator
import notification.NotificationsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import ui.common.NotificationPoster
import org.koin.dsl.module

/**
 * The Koin definitions of the notifications part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class NotificationsModuleFactory {
    fun module(): Module = module {
        factory {
            // The two mappers and the type provider are built inline on each resolution, so they
            // need no definitions of their own; only the other two arguments come from the graph.
            PushNotificationRepository(get(), NotificationPreferenceMapper(), get(), PushNotificationDeviceMapper(), NotificationTypeProvider())
        }
        factory { FirebaseTokenRegisterUseCase(get(), get(), get()) }
        // Push is an outside service: without a Firebase app in this process (no Firebase
        // configuration, no Play services) there is no FirebaseMessaging, and each registration
        // hands that failure to the error listener, as a failed token request does.
        factory<FirebaseDeviceTokenRepository> {
            // Resolved before the branch, so both outcomes report to the same listener.
            val errorListener = get<MessageErrorListener>()
            // getInstance throws when no Firebase app exists in the process. fold turns success
            // into the real repository and failure into an object whose registerDeviceToken only
            // passes the caught error to the listener, so callers get a repository either way.
            // Because this is a factory, the lookup is tried again on every request.
            runCatching { FirebaseMessaging.getInstance() }.fold(
                { FirebaseMessagingRepository(errorListener, it, get()) },
                { error -> object : FirebaseDeviceTokenRepository { override fun registerDeviceToken() = errorListener.onError(error) } },
            )
        }
        // app/di/AppModule.kt's provideNotificationManager
        single {
            // Built from the application context and kept as a single. A missing service fails the
            // first lookup with IllegalStateException instead of handing null to notification
            // code.
            ContextCompat.getSystemService(androidContext().applicationContext, NotificationManager::class.java)
                ?: throw IllegalStateException("System service should not be null")
        }
        // The creator and the context wrapper each take the context plus one dependency resolved
        // by type, and are rebuilt on every request.
        factory { NotificationChannelsCreator(androidContext(), get()) }
        factory { NotificationChannelsContextWrapper(androidContext(), get()) }
        factory { NotificationChannelsInitializer(get()) }
        // the notices and the cleanup after logout post and cancel through this one poster
        single<NotificationPoster> { NotificationsManager(get(), get()) }
        // the push (app/di2/AppModules.kt's definitions): the service hands each message to the processor, which
        // logs it and hands it to the router, which picks the handler of its type; each handler posts the notice
        // its factory builds (the pictures fetched by the bitmap loader)
        factory { PushMessageProcessor(get(), get()) }
        factory {
            // The router takes 24 constructor arguments, all resolved by their parameter types.
            // Each distinct handler type it needs must have a definition below, and two parameters
            // of the same type would get the same definition.
            PushNotificationRouter(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        factory { ImageUrlBuilder() }
        // The loader's two arguments resolve by type on every request, like the builders and
        // handlers after it.
        factory { NotificationBitmapLoader(get(), get()) }
        factory { ModerationMessageNotification(get(), get(), get()) }
        factory { LorvibexNotificationFactory(get()) }
        factory { LorvibexReminderPushHandler(get(), get(), get()) }
        factory { CommentNotificationBuilder(get(), get(), get()) }
        factory { CommentNotificationHandler(get(), get(), get(), get(), get()) }
        // Badge count and read-resource handlers take one dependency each, unlike the
        // three-argument notice handlers below.
        factory { BadgeCountHandler(get()) }
        factory { ReadResourceNotificationHandler(get()) }
        // Built with no arguments, so it needs nothing from the graph.
        factory { ReactionNotificationFactory() }
        factory { ReactionNotificationHandler(get(), get(), get()) }
        factory { SimpleRecipeNotificationFactory() }
        factory { SimpleRecipeNotificationHandler(get(), get(), get()) }
        factory { LinkedTipNotificationHandler(get(), get(), get()) }
        factory { LorvibexRetentionNotificationHandler(get(), get(), get()) }
        // The named argument binds analytics to the parameter of that name whatever its position,
        // and the other two arguments resolve by type.
        factory { GeneralNotificationHandler(get(), get(), analytics = get()) }
        factory { InAppBrowserNotificationHandler(get(), get(), analytics = get()) }
        // The notice types below come in pairs of a factory and a handler. The handler's arguments
        // resolve by type, so renaming or removing one of these factory definitions breaks
        // resolution of anything that asks for it.
        factory { MentionedInRecipeNotificationFactory() }
        factory { MentionedInRecipeNotificationHandler(get(), get(), get()) }
        factory { RecipeCongratulationsNotificationFactory(get()) }
        factory { RecipeCongratulationsNotificationHandler(get(), get(), get()) }
        factory { FirstRecipeSearchNotificationFactory() }
        factory { FirstRecipeSearchMessageHandler(get(), get(), get()) }
        factory { FirstRecipeNotificationFactory(get(), get()) }
        factory { FirstRecipeNotificationHandler(get(), get(), get()) }
        // These are firstrecipe's NotificationBuilder and NotificationHandler. Koin keys them by
        // class, not by simple name, so they do not clash with the other handler types.
        factory { NotificationBuilder(get()) }
        factory { NotificationHandler(get(), get(), get()) }
        factory { FirstRecipeKeywordsNotificationFactory(get()) }
        factory { FirstRecipeKeywordsMessageHandler(get(), get(), get()) }
        factory { GalvoVelPublishReminderNotificationFactory(get()) }
        factory { GalvoVelPublishReminderHandler(get(), get(), get()) }
        factory { RecipeNotificationFactory(get(), get()) }
        factory { RecipeNotificationHandler(get(), get(), get()) }
        factory { RecipeKeywordsNotificationFactory(get()) }
        factory { RecipeSearchKeywordsNotificationHandler(get(), get(), get()) }
        factory { RecipeViewedNotificationFactory(get(), get()) }
        factory { RecipeViewedNotificationHandler(get(), get(), get()) }
        factory { RecipeGetsCookedNotificationFactory(get(), get()) }
        factory { RecipeGetsCookedNotificationHandler(get(), get(), get()) }
        factory { RecipeImportSuccessNotificationFactory(get()) }
        factory { RecipeImportSuccessNotificationHandler(get(), get(), get()) }
        // Like the reaction, simple recipe, mention and first-search factories, this one takes no
        // arguments.
        factory { RecipeImportFailedNotificationFactory() }
        factory { RecipeImportFailedNotificationHandler(get(), get(), get()) }
    }
}
