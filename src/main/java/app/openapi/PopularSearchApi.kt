/*
 * One Retrofit GET that sends a required query string to popular_search_onboarding and returns the
 * parsed onboarding result.
 */
package app.openapi

import com.torvera.android.openapi.data.PopularSearchOnboardingResultDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface PopularSearchApi {

    @GET("popular_search_onboarding")
    suspend fun getPopularSearchOnboarding(
        @Query("query") query: String
    ): PopularSearchOnboardingResultDTO
}
