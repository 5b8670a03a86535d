package notifications

import android.app.NotificationManager
import androidx.core.content.ContextCompat
import app.crash.report.MessageErrorListener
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
            PushNotificationRepository(get(), NotificationPreferenceMapper(), get(), PushNotificationDeviceMapper(), NotificationTypeProvider())
        }
        factory { FirebaseTokenRegisterUseCase(get(), get(), get()) }
        // Push is an outside service: without a Firebase app in this process (no Firebase
        // configuration, no Play services) there is no FirebaseMessaging, and each registration
        // hands that failure to the error listener, as a failed token request does.
        factory<FirebaseDeviceTokenRepository> {
            val errorListener = get<MessageErrorListener>()
            runCatching { FirebaseMessaging.getInstance() }.fold(
                { FirebaseMessagingRepository(errorListener, it, get()) },
                { error -> object : FirebaseDeviceTokenRepository { override fun registerDeviceToken() = errorListener.onError(error) } },
            )
        }
        // app/di/AppModule.kt's provideNotificationManager
        single {
            ContextCompat.getSystemService(androidContext().applicationContext, NotificationManager::class.java)
                ?: throw IllegalStateException("System service should not be null")
        }
        factory { NotificationChannelsCreator(androidContext(), get()) }
        factory { NotificationChannelsContextWrapper(androidContext(), get()) }
        factory { NotificationChannelsInitializer(get()) }
        // the notices and the cleanup after logout post and cancel through this one poster
        single<NotificationPoster> { NotificationsManager(get(), get()) }
    }
}
