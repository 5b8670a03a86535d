/*
 * Posts one service feedback wrapper body; the call returns nothing on success.
 */
package app.openapi

import com.torvera.android.openapi.data.ServiceFeedbackWrapperDTO
import retrofit2.http.*

interface ServiceFeedbackApi {

  @POST("service_feedbacks")
  suspend fun createServiceFeedback(@Body serviceFeedbackRequestBody: ServiceFeedbackWrapperDTO)

}
