/*
 * Describes a request body whose one "resource" field accepts only the JSON string
 * step_attachments, matched through its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerbowVideoRequestBodyDTO(
    @Json(name = "resource")
    val resource: Resource
) {
    @JsonClass(generateAdapter = false)
    enum class Resource(private val value: String) {
        @Json(name = "step_attachments")
        STEP_ATTACHMENTS("step_attachments")
    }
}
