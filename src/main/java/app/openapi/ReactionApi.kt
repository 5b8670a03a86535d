/*
 * Adds or removes a reaction on a resource named by type and id in the query string.
 */
package app.openapi

import com.torvera.android.openapi.data.ReactionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import retrofit2.http.*

interface ReactionApi {

  @POST("reactions")
  suspend fun createReaction(@Query("resource_type") resourceType: ReactionResourceTypeDTO, @Query("resource_id") resourceId: Long, @Body reactionRequestBody: ReactionRequestBodyWrapperDTO)
  // Retrofit's @DELETE annotation rejects a @Body, so @HTTP with hasBody is used to send the
  // reaction body with a DELETE.
  @HTTP(method = "DELETE", path = "reactions", hasBody = true)
  suspend fun deleteReaction(@Query("resource_type") deleteReactionResourceType: ReactionResourceTypeDTO, @Query("resource_id") resourceId: Long, @Body reactionRequestBody: ReactionRequestBodyWrapperDTO)

}
