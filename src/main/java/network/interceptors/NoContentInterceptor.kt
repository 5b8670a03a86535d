package network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns 204 No Content responses into 200 responses so they are handled like any other
 * successful response.
 */
class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only the status code changes. Headers and the possibly empty body are kept.
        return if (response.code == 204) {
            response.newBuilder().code(200).build()
        } else {
            response
        }
    }
}
