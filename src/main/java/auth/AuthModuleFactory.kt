package auth

import android.app.NotificationManager
import app.auth.repository.AuthRepository
import app.auth.repository.PhoneNumberVerificationRepository
import app.di2.userModule
import app.logout.LogoutRepository
import app.mapper.UserMapper
import app.openapi.PhoneNumberVerificationApi
import app.recipe.edit.RecipeDraftHandler
import app.session.SessionPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import currentuser.CurrentUserUpdater
import notification.NotificationsManager
import restart.RestartApplicationHandler
import storage.KeyValueStore
import ui.common.NotificationPoster

/**
 * The Koin definitions of the auth part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class AuthModuleFactory {
    fun module(): Module = module {
        // logout: the cleanup and the handler (app/di2/UserModule.kt)
        includes(userModule)
        factory { LogoutRepository(get(), get(named("preferences"))) }
        factory { RestartApplicationHandler(androidContext()) }
        factory { RecipeDraftHandler(get(), get()) }
        // the cleanup cancels the shown notifications through the poster (the push part binds the same)
        single<NotificationPoster> {
            NotificationsManager(androidContext().getSystemService(NotificationManager::class.java), get())
        }
        // sign-in: the token of an authorization is stored and the device registered for push
        factory { AuthRepository(get(), get(), get(), get(), get()) }
        factory { CurrentUserUpdater(get(), get<UserMapper>()) }
        // the SMS sign-in
        single { get<Retrofit>().create(PhoneNumberVerificationApi::class.java) }
        factory { PhoneNumberVerificationRepository(get(), get()) }
        // as app/di2/AppModules.kt binds it: the old app's account, read by the session migration
        single { SessionPreferences(androidContext(), get(named("preferences"))) } bind KeyValueStore::class
    }
}
