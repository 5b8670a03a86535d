/*
 * Converts between the authentication API's DTOs and the app's auth entities: login parameters
 * become a request body, and token and authorization responses become AuthToken and
 * AuthorizationResult. toAuthorizationResult reuses toAuthToken and a private helper for its
 * nested parts, so a missing nested part stays null in the result.
 */
package app.mapper

import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.AuthorizationResult
import com.torvera.android.entity.IdentityProvider
import com.torvera.android.entity.OAuthAccountInfo
import com.torvera.android.openapi.data.AccessTokenDTO
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.AuthorizationDTO
import com.torvera.android.openapi.data.IdentityProviderDTO
import com.torvera.android.openapi.data.OauthDataDTO

class AuthMapper {

    /**
     * A null DTO yields null; the numeric user id is turned into its string form, so 42 becomes
     * "42".
     */
    fun toAuthToken(dto: AccessTokenDTO?): AuthToken? = dto?.let {
        AuthToken(it.userId.toString(), it.token)
    }

    /**
     * The result code comes from the caller, not the DTO, and a null DTO still yields null.
     */
    fun toAuthorizationResult(dto: AuthorizationDTO?, code: AuthorizationResult.Code): AuthorizationResult? = dto?.let {
        AuthorizationResult(
            code = code,
            authorization = it.authorization?.let(::toAuthToken),
            oAuthAccountInfo = it.identityProvider?.let(::toOAuthAccountInfo)
        )
    }

    /**
     * The third parameter (the calling code) is always sent as null.
     */
    fun toAuthenticationRequestBodyDTO(entity: AuthParams) = AuthenticationRequestBodyDTO(
        identity = entity.identity,
        password = entity.password,
        null,
        identityProvider = entity.identityProvider?.let(::toIdentityProviderDTO),
        identityProviderToken = entity.identityProviderToken,
        authorizationCode = entity.authorizationCode,
        redirectUri = entity.redirectUri,
        codeVerifier = entity.codeVerifier,
    )

    /**
     * A missing token becomes an empty string; name, email and uid pass through unchanged.
     */
    private fun toOAuthAccountInfo(oauthData: OauthDataDTO) = OAuthAccountInfo(
        userName = oauthData.userName,
        email = oauthData.email,
        token = oauthData.token.orEmpty(),
        uid = oauthData.uid
    )

    private fun toIdentityProviderDTO(identityProvider: IdentityProvider): IdentityProviderDTO? {
        // UNKNOWN maps to null, so the request body then carries no identity provider, the same as
        // when none was set.
        return when (identityProvider) {
            IdentityProvider.GOOGLE -> IdentityProviderDTO.GP
            IdentityProvider.FACEBOOK -> IdentityProviderDTO.FB
            IdentityProvider.ODNOKLASSNIKI -> IdentityProviderDTO.OK
            IdentityProvider.VKONTAKTE -> IdentityProviderDTO.VK
            IdentityProvider.UNKNOWN -> null
        }
    }
}
