/*
 * Configures Coil's process-wide image loader. run registers a factory that Coil calls lazily the
 * first time a loader is needed. That factory builds a loader with network fetching, video frame
 * decoding and a URL interceptor.
 */
package app.initializers

import android.content.Context
import app.action.Action
import app.coil.TofuUrlInterceptor
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.network.CacheStrategy
import coil3.network.cachecontrol.CacheControlCacheStrategy
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.video.VideoFrameDecoder
import okhttp3.OkHttpClient

/**
 * Installs the app-wide singleton image loader, which loads images through the shared OkHttp client.
 */
class ImageLoaderInitializer(
    private val applicationContext: Context,
    private val okHttpClient: OkHttpClient,
) : Action {
    override fun run() {
        // Passing a function reference defers building the loader until Coil first asks for one.
        SingletonImageLoader.setUnsafe(::createImageLoader)
    }

    private fun createImageLoader(
        context: Context,
    ): ImageLoader {
        // The context Coil passes in is ignored, and the injected application context is used
        // instead. Each Uri fetch goes through the one injected OkHttp client.
        return ImageLoader.Builder(applicationContext)
            .components(
                ComponentRegistry.Builder()
                    .add(
                        factory = OkHttpNetworkFetcherFactory(
                            callFactory = { okHttpClient },
                            cacheStrategy = ::createCacheStrategy,
                        ),
                        type = Uri::class,
                    )
                    .add(VideoFrameDecoder.Factory())
                    .add(TofuUrlInterceptor())
                    .build(),
            )
            .build()
    }

    /**
     * The fetcher factory calls this to get its cache strategy. CacheControlCacheStrategy follows
     * the responses' HTTP Cache-Control headers when reading and writing the disk cache.
     */
    private fun createCacheStrategy(): CacheStrategy {
        return CacheControlCacheStrategy()
    }
}
