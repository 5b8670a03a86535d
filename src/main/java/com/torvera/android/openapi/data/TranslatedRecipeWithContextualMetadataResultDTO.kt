/*
 * Holds a translated recipe result together with its extra metadata; both parts are required and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TranslatedRecipeWithContextualMetadataResultDTO(
  @Json(name = "extra")
  public val extra: BaseRecipeWithContextualMetadataResultExtraDTO,
  @Json(name = "result")
  public val result: TranslatedRecipeDTO
)
