/*
 * Nests a ServiceFeedbackDTO under the required key service_feedback, as one wrapper object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class ServiceFeedbackWrapperDTO(
    @Json(name = "service_feedback")
    public val serviceFeedback: ServiceFeedbackDTO,
)
