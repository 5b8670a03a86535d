package network.interceptors

import config.NetworkConfiguration
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *  This [Interceptor] adds an authorization header to the requests that don't have one yet.
 *  This covers basic and bearer authorizations:
 *
 *  hence there are 3 main cases:
 *
 * 1) requests with an already defined, non-empty Authorization header will skip any more
 * processing,
 *
 * 2) requests to the basic auth paths ([excludedPaths] always, [authPaths] only while not
 * authenticated), except DELETE requests, get a basic header using the configured secret,
 *
 * 3) all other requests get the stored access token, or the default one, as bearer token header.
 *
 *  */
class AuthorizationInterceptor(
    private val networkConfiguration: NetworkConfiguration,
) : Interceptor {

    /**
     * The stored token comes from authToken. Null falls back to the default token.
     */
    private fun getAccessToken(): String =
        networkConfiguration.authToken ?: getDefaultToken()

    private fun addAuthorization(request: Request, header: String) =
        request.newBuilder()
            .header("Authorization", header)
            .build()

    private fun getDefaultToken(): String =
        "YOUR_DEFAULT_ACCESS_TOKEN"

    private fun hasAuthorizationHeader(request: Request) =
        !request.header("Authorization").isNullOrEmpty()

    private val authPaths = listOf("/authorizations", "/accounts", "/phone_number_verifications")

    private val excludedPaths = listOf(
        "/payment/google_iab/authorizations",
        "/unregistered_users",
    )

    private fun requiresBasicAuth(request: Request): Boolean {
        val url = request.url.toString()
        // Matching is by substring of the full URL, so longer paths and query strings match too.
        // For example, "/accounts" also matches "/accounts/42".
        val isExcluded = excludedPaths.any { url.contains("$it") }
        val requiresAuth = authPaths.any { url.contains("$it") } && !networkConfiguration.isAuthenticated
        return isExcluded || requiresAuth
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // An existing non-empty header is kept. An empty one counts as missing and is replaced,
        // since header() overwrites.
        request = if (!hasAuthorizationHeader(request)) {
            // DELETE requests to basic auth paths always get the bearer token instead.
            if (requiresBasicAuth(request) && request.method != "DELETE") {
                // clientCredential is appended verbatim. No encoding is done here.
                addAuthorization(request, "Basic ${networkConfiguration.clientCredential}")
            } else {
                addAuthorization(request, "Bearer ${getAccessToken()}")
            }
        } else {
            request
        }
        return chain.proceed(request)
    }

    companion object
}
