/*
 * Fetches app configuration and startup modals; firstLaunchedAt is nullable, and when it is null
 * Retrofit omits it from the query.
 */
package app.openapi

import com.torvera.android.openapi.data.AppConfigResultDTO
import com.torvera.android.openapi.data.StartupModalsResultDTO
import retrofit2.http.*

interface StartupApi {

  @GET("startup_modals")
  suspend fun getStartupModals(@Query("first_launched_at") firstLaunchedAt: String?): StartupModalsResultDTO
  @GET("application_config")
  suspend fun getAppConfig(): AppConfigResultDTO

}
