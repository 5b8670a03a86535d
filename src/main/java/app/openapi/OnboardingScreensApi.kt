package app.openapi

import com.torvera.android.openapi.data.OnboardingScreensResultDTO
import retrofit2.http.GET

/**
 * The premium onboarding pager's pages, over the DTOs of com.torvera.android.openapi.data (no API interface of the
 * sources names it; its path follows the DTOs' type, onboarding_screen).
 */
interface OnboardingScreensApi {
    @GET("onboarding_screens")
    suspend fun getOnboardingScreens(): OnboardingScreensResultDTO
}
