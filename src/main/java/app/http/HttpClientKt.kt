package app.http

import httpclient.CallFactoryClient
import network.CacheStrategy
import network.NetworkClient
import network.NetworkFetcher
import okhttp3.Call
import okhttp3.OkHttpClient

// construct an http client from an existing okhttp call factory
fun Call.Factory.wrapClient(): NetworkClient {
    return CallFactoryClient.wrap(CallFactoryClient.from(this))
}

// an http client based on the default http client provider
private fun defaultClient() = OkHttpClient().wrapClient()

// an http client from an okhttp call factory provider
private fun clientFromProvider(callFactory: () -> Call.Factory): NetworkClient {
    return callFactory().wrapClient()
}

/**
 * The client is passed as a provider, so no OkHttpClient is built until the fetcher factory asks
 * for one.
 */
fun defaultConfig(): NetworkFetcher.Factory {
    return NetworkFetcher.Factory(::defaultClient)
}

/**
 * callFactory is invoked inside the lambda, so the call factory is only obtained when a client is
 * requested.
 */
fun createConfig(callFactory: () -> Call.Factory, cacheStrategy: () -> CacheStrategy): NetworkFetcher.Factory =
    NetworkFetcher.Factory(
        { clientFromProvider(callFactory) },
        cacheStrategy
    )
