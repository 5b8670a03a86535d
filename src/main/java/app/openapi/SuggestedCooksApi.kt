/*
 * Fetches the suggested cooks list with a parameterless GET.
 */
package app.openapi

import com.torvera.android.openapi.data.SuggestedCooksResultDTO
import retrofit2.http.*

interface SuggestedCooksApi {

  @GET("suggested_cooks")
  suspend fun getSuggestedCooks(): SuggestedCooksResultDTO

}
