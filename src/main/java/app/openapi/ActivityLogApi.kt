/*
 * Posts a caller-built raw request body as one activity log entry.
 */
package app.openapi

import okhttp3.RequestBody
import retrofit2.http.*

interface ActivityLogApi {

  @POST("activity_logs")
  suspend fun createActivityLog(@Body body: RequestBody)

}
