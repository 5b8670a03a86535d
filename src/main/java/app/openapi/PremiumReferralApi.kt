package app.openapi

import com.torvera.android.openapi.data.PremiumReferralRequestBodyWrapperDTO
import com.torvera.android.openapi.data.PremiumReferralResultDTO
import com.torvera.android.openapi.data.PremiumReferralsResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The premium referral's endpoints, over the DTOs of com.torvera.android.openapi.data (no API interface of the sources
 * names them; their paths follow the DTOs' type, `premium_referral`).
 */
interface PremiumReferralApi {

    /** The caller's invitations, each with its code, link and text to share, and the friend who took it. */
    @GET("premium_referrals")
    suspend fun getPremiumReferrals(): PremiumReferralsResultDTO

    /** Marks an invitation as shared. */
    @PUT("premium_referrals/{referral_code}")
    suspend fun updatePremiumReferral(
        @Path("referral_code") referralCode: String,
        @Body body: PremiumReferralRequestBodyWrapperDTO
    ): PremiumReferralResultDTO
}
