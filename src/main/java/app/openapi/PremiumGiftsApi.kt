package app.openapi

import com.torvera.android.openapi.data.PremiumGiftsCollectionsResultDTO
import com.torvera.android.openapi.data.PremiumGiftsCollectionWithRecipesResultDTO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The premium gifts' endpoints, over the gift DTOs of com.torvera.android.openapi.data (no API interface of the
 * sources names it; its path follows the DTOs' type, premium_gifts_collection).
 */
interface PremiumGiftsApi {

    /** The gift collections, each with its recipe previews and whether the caller has it unlocked. */
    @GET("premium_gifts_collections")
    suspend fun getCollections(): PremiumGiftsCollectionsResultDTO

    /** One gift collection with its recipes, and which of them the caller has bookmarked. */
    @GET("premium_gifts_collections/{collection_id}")
    suspend fun getCollection(@Path("collection_id") collectionId: Int): PremiumGiftsCollectionWithRecipesResultDTO
}
