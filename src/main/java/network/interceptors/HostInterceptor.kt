package network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.net.URL

/**
 * Replaces the host of each request URL with the host of the base URL
 */
class HostInterceptor(
    private val getBaseUrl: () -> String,
) : Interceptor {

    /**
     * Evaluated on every request, so a changed base URL applies at once. An invalid base URL
     * throws MalformedURLException.
     */
    private val host: String
        get() = URL(getBaseUrl()).host

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the host changes. Scheme, port and path stay as requested.
        val newUrl = request.url.newBuilder().host(host).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
