/*
 * Declares Retrofit calls that create, migrate or delete an authorization.
 */
package app.openapi

import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.AuthorizationResultDTO
import com.torvera.android.openapi.data.MigrateJpTokenAndroidRequestBodyWrapperDTO
import retrofit2.Response
import retrofit2.http.*

interface AuthorizationApi {

  // Returns Response, so a non-2xx status does not throw; the caller must check isSuccessful
  // before reading the body.
  @POST("authorizations/migrate/android")
  suspend fun migrateJpToken(@Body migrateJpTokenAndroidRequestBody: MigrateJpTokenAndroidRequestBodyWrapperDTO): Response<AuthorizationResultDTO>
  @DELETE("me/authorizations")
  suspend fun deleteAuthorization()
  // Has the same Response handling as migrateJpToken, unlike the Unit-returning delete above.
  @POST("authorizations")
  suspend fun createAuthorization(@Body authenticationRequestBody: AuthenticationRequestBodyDTO): Response<AuthorizationResultDTO>

}
