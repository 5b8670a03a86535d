/*
 * Retrofit endpoints for one moderation message, addressed by its integer id: fetching the
 * message, listing its replies in pages, and posting a reply wrapped in a request body.
 */
package app.openapi

import com.torvera.android.openapi.data.ModerationMessageRepliesResultDTO
import com.torvera.android.openapi.data.ModerationMessageReplyResultDTO
import com.torvera.android.openapi.data.ModerationMessageReplyWrapperRequestBodyDTO
import com.torvera.android.openapi.data.ModerationMessageResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ModerationMessageApi {

    /**
     * page and perPage default to null and are then left out of the query.
     */
    @GET("moderation/messages/{id}/replies")
    suspend fun getModerationMessageReplies(
        @Path("id") id: Int,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): ModerationMessageRepliesResultDTO

    /**
     * Shares the replies path with the GET above; only the HTTP method tells listing apart from
     * creating.
     */
    @POST("moderation/messages/{id}/replies")
    suspend fun createModerationMessageReply(
        @Path("id") id: Int,
        @Body moderationMessageReplyWrapper: ModerationMessageReplyWrapperRequestBodyDTO
    ): ModerationMessageReplyResultDTO

    @GET("moderation/messages/{id}")
    suspend fun getModerationMessage(
        @Path("id") id: Int
    ): ModerationMessageResultDTO
}
