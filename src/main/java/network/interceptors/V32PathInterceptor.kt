package network.interceptors

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Inserts the "v32" path segment right after the base URL of requests whose path
 * doesn't contain it yet.
 */
class V32PathInterceptor(
    private val getBaseUrl: () -> String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The check matches whole path segments only, so "v321" doesn't count. The replace is
        // plain text on the full URL: a URL not containing the base URL is left as is. With base
        // URL B, "B/recipes" becomes "B/v32/recipes".
        val newUrl = if (!request.url.pathSegments.contains("v32")) {
            val newUrl = request.url.toString().replace(
                getBaseUrl(),
                "${getBaseUrl()}/v32",
            ).toHttpUrl()
            newUrl
        } else {
            request.url
        }

        val newRequest: Request =
            request.newBuilder().url(newUrl.newBuilder().build()).build()

        return chain.proceed(newRequest)
    }
}
