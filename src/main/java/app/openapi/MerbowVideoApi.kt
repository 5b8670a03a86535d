/*
 * Retrofit endpoints for Merbow videos: a GET that looks videos up by their ids and a POST that
 * creates one.
 */
package app.openapi

import com.torvera.android.openapi.data.MerbowVideoRequestBodyDTO
import com.torvera.android.openapi.data.MerbowVideoResultDTO
import com.torvera.android.openapi.data.MerbowVideosResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MerbowVideoApi {

    /**
     * All ids travel as one string query value, so the caller must join them before the call.
     */
    @GET("merbow/videos")
    suspend fun getMerbowVideos(
        @Query("merbow_video_ids") merbowVideoIds: String
    ): MerbowVideosResultDTO

    @POST("merbow/videos")
    suspend fun createMerbowVideo(
        @Body merbowVideoRequestBody: MerbowVideoRequestBodyDTO
    ): MerbowVideoResultDTO
}
