package network.interceptors

import config.NetworkConfiguration
import com.torvera.android.network.interceptors.InvalidUnauthorizedResponseBodyException
import com.torvera.android.openapi.data.ErrorMessageResultDTO
import com.squareup.moshi.JsonAdapter
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Unauthorized response interceptor is responsible for doing the following:
 *
 * ✔ If a 401 Unauthorized response is received for a request sent with the bearer access token
 *     to an endpoint other than /me/devices or /features, decode the body.
 * ✔ If the code returned in the body matches "unauthorized", execute the onUserUnauthorized
 *     callback. The decoded response is returned with its body restored.
 */
class UnauthorizedResponseInterceptor(
    private val errorAdapter: JsonAdapter<ErrorMessageResultDTO>,
    private val onUserUnauthorized: UnauthorizedCallback,
    private val networkConfiguration: NetworkConfiguration,
) : Interceptor {

    private fun getAccessToken(): String =
        networkConfiguration.authToken ?: getDefaultToken()

    private fun getDefaultToken(): String =
        "YOUR_DEFAULT_ACCESS_TOKEN"

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Any failure while reading the path counts as "not excluded", so the 401 can still be
        // handled.
        val isProtectedEndpoint = runCatching {
            chain.request().url.encodedPath.contains("/me/devices")
                ||
                chain.request().url.encodedPath.contains("/features")
        }.getOrDefault(false)
        // A missing header becomes "", which never equals the bearer string below.
        val authorizationHeaderToken = chain.request().header("Authorization") ?: ""
        val defaultToken = "Bearer ${getAccessToken()}"
        // Only an exact match with the bearer built from the current token qualifies. If the token
        // changed after sending, the 401 passes through untouched.
        val isUserNotAuthenticated = authorizationHeaderToken == defaultToken
        return if (response.code == 401 && !isProtectedEndpoint && isUserNotAuthenticated) {
            // A body can be read only once. It is read into a string here, and withBody rebuilds
            // the response so callers can read it again. A null body throws.
            val responseBodyString = response.body!!.string()
            handleUnauthorized(responseBodyString)
            withBody(response, responseBodyString)
        } else {
            response
        }
    }

    /**
     * Decodes the errorJson and, if it should be handled (code == "unauthorized") executes
     * the onUserUnauthorized callback. If unable to read the body, it will throw an exception.
     */
    private fun handleUnauthorized(responseBody: String) {
        // A null result, as for a JSON "null" body, is treated like a parse failure. The exception
        // then propagates out of intercept instead of a response being returned.
        val result = runCatching { errorAdapter.fromJson(responseBody) }
        val errorResult = result.getOrNull()
        if (result.isFailure || errorResult == null) {
            throw InvalidUnauthorizedResponseBodyException(result.exceptionOrNull())
        } else if (errorResult.code == "unauthorized") {
            onUserUnauthorized()
        }
    }

    /**
     * The original content type, and so its charset, is kept.
     */
    private fun withBody(response: Response, responseBodyString: String) =
        response.newBuilder().body(
            responseBodyString.toResponseBody(response.body?.contentType()),
        ).build()
}
