/*
 * Holds an import id and a list of presigned URIs, and Moshi pairs it with
 * RecipeImportImageResultResultDTOJsonAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class RecipeImportImageResultResultDTO(
  @Json(name = "recipe_import_id")
  val recipeImportId: Int,
  @Json(name = "presigned_urls")
  val presignedUrls: List<URI>,
)
