/*
 * Sends service feedback by mapping the entity to a wrapper DTO and passing it to
 * createServiceFeedback. Nothing is returned, and any API error reaches the caller.
 */
package app.servicefeedback

import com.torvera.android.entity.service.ServiceFeedback
import app.mapper.ServiceFeedbackMapper
import app.openapi.ServiceFeedbackApi

class ServiceFeedbackRepository(
    private val api: ServiceFeedbackApi,
    private val mapper: ServiceFeedbackMapper,
) {

    suspend fun sendServiceFeedback(serviceFeedback: ServiceFeedback) {
        api.createServiceFeedback(mapper.toServiceFeedbackWrapperDTO(serviceFeedback))
    }
}
