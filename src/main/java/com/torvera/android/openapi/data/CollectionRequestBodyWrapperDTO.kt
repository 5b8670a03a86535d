/*
 * Wraps one CollectionRequestBodyDTO under the JSON key recipe_collection, nesting the name one
 * level down.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CollectionRequestBodyWrapperDTO(
  @Json(name = "recipe_collection") public val recipeCollection: CollectionRequestBodyDTO
)
