package app.openapi

import com.torvera.android.openapi.data.ClaimedPerkResultDTO
import com.torvera.android.openapi.data.ClaimedPerksResultDTO
import com.torvera.android.openapi.data.PerkResultDTO
import com.torvera.android.openapi.data.PerksResultDTO
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The premium perks' endpoints, over the perk DTOs of com.torvera.android.openapi.data.
 */
interface PerksApi {

    /**
     * The perks on offer with the caller's claim allowance for the current period.
     */
    @GET("premium/perks")
    suspend fun getPerks(): PerksResultDTO

    /**
     * One perk with the caller's claim allowance for the current period.
     */
    @GET("premium/perks/{perk_id}")
    suspend fun getPerk(@Path("perk_id") perkId: Int): PerkResultDTO

    /**
     * Claims the perk for the caller, against the period's allowance: its voucher code and redemption link.
     */
    @POST("premium/perks/{perk_id}/claim")
    suspend fun claimPerk(@Path("perk_id") perkId: Int): ClaimedPerkResultDTO

    /**
     * The perks the caller has claimed, the latest first.
     */
    @GET("premium/perks/claimed")
    suspend fun getClaimedPerks(): ClaimedPerksResultDTO

    /**
     * A perk the caller has claimed, with its voucher code.
     */
    @GET("premium/perks/claimed/{perk_id}")
    suspend fun getClaimedPerk(@Path("perk_id") perkId: Int): ClaimedPerkResultDTO
}
