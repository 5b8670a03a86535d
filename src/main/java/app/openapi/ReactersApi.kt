/*
 * One Retrofit GET listing who reacted to a resource, identified by its type and numeric id.
 */
package app.openapi

import com.torvera.android.openapi.data.ReactersResultDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface ReactersApi {

    /**
     * Retrofit's converters turn resourceType into its query string; the emoji filter and the
     * cursor arguments default to null and are then omitted.
     */
    @GET("reacters")
    suspend fun getReacters(
        @Query("resource_type") resourceType: ReactionResourceTypeDTO,
        @Query("resource_id") resourceId: Long,
        @Query("target_emojis") targetEmojis: String? = null,
        @Query("after") after: String? = null,
        @Query("limit") limit: Int? = null
    ): ReactersResultDTO
}
