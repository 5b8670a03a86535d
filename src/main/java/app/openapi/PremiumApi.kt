/*
 * Retrofit endpoints for premium content and Google in-app billing: user voices, proven recipes,
 * hall of fame entries, preview images, the expiry reminder and SKU lookup. It also has three
 * payment posts, for notifications, one-time promo codes and authorizations. Each method suspends
 * until its response is parsed, and an HTTP error status surfaces as an exception.
 */
package app.openapi

import com.torvera.android.openapi.data.AccessTokenResultDTO
import com.torvera.android.openapi.data.GoogleIabAuthorizationRequestBodyDTO
import com.torvera.android.openapi.data.GoogleIabOnetimePromoCodeRequestBodyDTO
import com.torvera.android.openapi.data.GoogleIabOnetimePromoCodeResultDTO
import com.torvera.android.openapi.data.HallOfFameEntriesResultDTO
import com.torvera.android.openapi.data.PremiumExpirationReminderResultDTO
import com.torvera.android.openapi.data.PremiumProvenRecipesResultDTO
import com.torvera.android.openapi.data.PremiumServiceSkusResultDTO
import com.torvera.android.openapi.data.PremiumUserVoicesResultDTO
import com.torvera.android.openapi.data.PreviewPremiumResultDTO
import com.torvera.android.openapi.data.PurchaseInfoRequestBodyDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PremiumApi {

    @GET("premium/user_voices")
    suspend fun getPremiumUserVoices(): PremiumUserVoicesResultDTO

    /**
     * Returns Unit, so the caller sees only whether the post succeeded or failed.
     */
    @POST("payment/google_iab/notifications")
    suspend fun createGoogleIabNotification(
        @Body purchaseInfoRequestBody: PurchaseInfoRequestBodyDTO
    )

    @GET("me/premium/expiry_reminder")
    suspend fun getPremiumExpirationReminder(): PremiumExpirationReminderResultDTO

    /**
     * This endpoint lives under recipe_images rather than premium; a null limit or query is
     * omitted from the URL.
     */
    @GET("recipe_images/preview_premium")
    suspend fun getPreviewPremium(
        @Query("limit") limit: Int?,
        @Query("query") query: String?
    ): PreviewPremiumResultDTO

    @POST("payment/google_iab/onetime_promo_code")
    suspend fun createGoogleIabOnetimePromoCode(
        @Body googleIabOnetimePromoCodeRequestBody: GoogleIabOnetimePromoCodeRequestBodyDTO
    ): GoogleIabOnetimePromoCodeResultDTO

    @GET("premium/proven_recipes")
    suspend fun getPremiumProvenRecipes(): PremiumProvenRecipesResultDTO

    /**
     * The strings are sent as given; a null paywallVia or firstLaunchedAt leaves its query out.
     * firstLaunchedAt gets no formatting here.
     */
    @GET("payment/google_iab/premium_service_skus")
    suspend fun getPremiumServiceSkus(
        @Query("application_id") applicationId: String,
        @Query("paywall_via") paywallVia: String?,
        @Query("first_launched_at") firstLaunchedAt: String?
    ): PremiumServiceSkusResultDTO

    /**
     * Posts an authorization body and gets an access token result back, unlike the notification
     * post, which returns nothing.
     */
    @POST("payment/google_iab/authorizations")
    suspend fun createGoogleIabAuthorization(
        @Body googleIabAuthorizationRequestBody: GoogleIabAuthorizationRequestBodyDTO
    ): AccessTokenResultDTO

    /**
     * Pages by page number and also takes an optional filter string; each argument passed as null
     * is dropped from the query.
     */
    @GET("premium/hall_of_fame_entries")
    suspend fun getHallOfFameEntries(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("filter") filter: String?
    ): HallOfFameEntriesResultDTO
}
