package network

/**
 * The servers and client credentials of an environment. They are not in the sources: settings (system
 * properties) name them; the API defaults to a server on this machine, and tests point it at a local server.
 */
enum class ApiEnvironment {
    PRODUCTION;

    val baseUrl: String
        get() = System.getProperty(API_BASE_URL_PROPERTY) ?: DEFAULT_API_BASE_URL
    val clientCredential: String
        get() = System.getProperty(CLIENT_CREDENTIAL_PROPERTY).orEmpty()
    val clientId: String
        get() = System.getProperty(CLIENT_ID_PROPERTY).orEmpty()
    val websiteBaseUrl: String
        get() = System.getProperty(WEBSITE_BASE_URL_PROPERTY) ?: baseUrl

    companion object {
        const val API_BASE_URL_PROPERTY = "torvera.api.base.url"
        const val CLIENT_CREDENTIAL_PROPERTY = "torvera.api.client.credential"
        const val CLIENT_ID_PROPERTY = "torvera.api.client.id"
        const val WEBSITE_BASE_URL_PROPERTY = "torvera.web.base.url"
        private const val DEFAULT_API_BASE_URL = "http://localhost:8080"
    }
}
