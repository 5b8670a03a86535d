package auth

import app.auth.repository.PhoneNumberVerificationRepository
import app.di2.userModule
import app.logout.LogoutRepository
import app.openapi.PhoneNumberVerificationApi
import app.session.SessionPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import restart.RestartApplicationHandler
import storage.KeyValueStore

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
        // the SMS sign-in (over the sign-in's AuthRepository, which the premium part binds)
        single { get<Retrofit>().create(PhoneNumberVerificationApi::class.java) }
        factory { PhoneNumberVerificationRepository(get(), get()) }
        // as app/di2/AppModules.kt binds it: the old app's account, read by the session migration
        single { SessionPreferences(androidContext(), get(named("preferences"))) } bind KeyValueStore::class
    }
}
