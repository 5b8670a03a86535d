package app.openapi

import com.torvera.android.openapi.data.GeolocationResultDTO
import retrofit2.http.GET
import retrofit2.http.Query

/** The place search of the location picker: places whose name matches what is typed (`location_search/autocomplete`). */
interface GeolocationApi {
    @GET("location_search/autocomplete")
    suspend fun searchPlaces(@Query("query") query: String): GeolocationResultDTO
}
