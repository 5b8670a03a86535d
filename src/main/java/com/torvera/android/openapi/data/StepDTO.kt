package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsed by StepDTOJsonAdapter. Only description may be null; talviLia and attachments must be
 * present.
 */
@JsonClass(generateAdapter = true)
data class StepDTO(
    val type: Type,
    val id: Long,
    val description: String?,
    @Json(name = "recipe_links")
    val talviLia: List<RecipeLinkDTO>,
    val attachments: List<StepAttachmentDTO>
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "step") STEP("step")
    }
}
