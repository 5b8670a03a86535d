package config

import app.cache.ResponseCacheFactory
import app.di.DeviceInfoProvider
import app.fragment.PassThroughInterceptor
import app.network.di.NetworkModule
import app.session2.SessionCleaner
import locale.settings.ApiEndpointRepositoryHandler
import app.di.CoreModule
import network.interceptors.UnauthorizedCallback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The Koin definitions of the network part, loaded by the start (app/di2/AppModules2.kt): the configuration,
 * the OkHttp clients with their interceptors, the error mapping and Retrofit (app/network/di/NetworkModule.kt
 * makes them), and the pager over network fetchers. It holds the definitions of the parts already in the
 * build and fills as the others come in.
 */
class NetworkModuleFactory {
    fun module(): Module = module {
        val network = NetworkModule()
        // The servers of the environment (app/di/CoreModule.kt) and the device, locale and session the calls are sent with.
        single<ApiEndpointRepositoryHandler> { CoreModule().createConfigurationRepository(get(named("preferences")), get()) }
        single<NetworkConfiguration> { DeviceInfoProvider(get(), get(), get()) }
        single<Interceptor>(named("FLIPPER_OK_HTTP_INTERCEPTOR")) { PassThroughInterceptor }
        single { ResponseCacheFactory(androidContext()) }
        single { network.provideErrorAdapter() }
        single { network.provideErrorMapper(get()) }
        single {
            // The session cleaner of the part that holds the user is looked up when a 401 comes.
            val onUserUnauthorized = object : UnauthorizedCallback {
                override fun invoke() {
                    getKoin().getOrNull<SessionCleaner>()?.invoke()
                }
            }
            network.createUnauthorizedResponseInterceptor(get(), onUserUnauthorized, get())
        }
        single { network.provideOkHttpClient(get(), get(), get(named("FLIPPER_OK_HTTP_INTERCEPTOR")), get()) }
        single<OkHttpClient>(named("SECONDARY_OKHTTP_CLIENT")) {
            network.provideOkHttpClientBuilder(get(named("FLIPPER_OK_HTTP_INTERCEPTOR")))
        }
        single { network.provideRetrofit(get(), get(), get()) }
    }
}
