package app.openapi

import com.torvera.android.openapi.data.PerkResultDTO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The premium perks' endpoints, over the perk DTOs of com.torvera.android.openapi.data.
 */
interface PerksApi {

    /**
     * One perk with the caller's claim allowance for the current period.
     */
    @GET("premium/perks/{perk_id}")
    suspend fun getPerk(@Path("perk_id") perkId: Int): PerkResultDTO
}
