/*
 * Holds a single required boolean, read from the JSON key show_guideline_dialog.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipePublishConfirmResultResultDTO(
    @Json(name = "show_guideline_dialog")
    val showGuidelineDialog: Boolean,
)
