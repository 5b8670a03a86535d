package config;

/**
 * What every request is sent with: the API base URL, the default headers, and the credentials the
 * authorization interceptor adds.
 */
public interface NetworkConfiguration {

    String getApiBaseUrl();

    boolean isDebugMode();

    String getUserAgent();

    String getGuid();

    String getCountry();

    String getProviderId();

    String getTimezoneId();

    String getTimezoneOffset();

    /**
     * The stored access token, or null when none is stored.
     */
    String getAuthToken();

    boolean isAuthenticated();

    /**
     * The client credential sent as basic authorization to the sign-in paths.
     */
    String getClientCredential();
}
