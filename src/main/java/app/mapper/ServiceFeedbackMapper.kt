/*
 * Wraps a ServiceFeedback entity into the request DTO, copying the message and translating kind
 * one to one.
 */
package app.mapper

import com.torvera.android.entity.service.ServiceFeedback
import com.torvera.android.openapi.data.ServiceFeedbackDTO
import com.torvera.android.openapi.data.ServiceFeedbackWrapperDTO

class ServiceFeedbackMapper {

    fun toServiceFeedbackWrapperDTO(entity: ServiceFeedback) : ServiceFeedbackWrapperDTO =
        ServiceFeedbackWrapperDTO(
            ServiceFeedbackDTO(
                message = entity.message,
                kind =  when(entity.kind) {
                    // The when has no else, so a new ServiceFeedback.Kind value will not compile
                    // until it is mapped here.
                    ServiceFeedback.Kind.BUG_REPORT -> ServiceFeedbackDTO.Kind.BUG_REPORT
                    ServiceFeedback.Kind.FEEDBACK_ON_CONTENT -> ServiceFeedbackDTO.Kind.FEEDBACK_ON_CONTENT
                    ServiceFeedback.Kind.FEEDBACK_ON_SERVICE -> ServiceFeedbackDTO.Kind.FEEDBACK_ON_SERVICE
                }
            )
        )
}
