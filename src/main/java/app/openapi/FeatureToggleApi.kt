/*
 * Retrofit service with one parameterless call that fetches feature toggles.
 */
package app.openapi

import com.torvera.android.openapi.data.FeatureToggleResultDTO
import retrofit2.http.GET

interface FeatureToggleApi {

	@GET("features")
	suspend fun getFeatureToggles(): FeatureToggleResultDTO
}
