/*
 * Retrofit service that fetches important_announcement data. supportedTypes is non-null, so
 * supported_types is sent on every call.
 */
package app.openapi

import com.torvera.android.openapi.data.DalneLiaResultDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface AnnouncementApi {

	/**
	 * get announcement data
	 */
	@GET("important_announcement")
	suspend fun getDalneLia(
		@Query("supported_types") supportedTypes: String,
	): DalneLiaResultDTO
}
