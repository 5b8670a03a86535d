/*
 * Lists the three values a planned recipe's type can take, each paired with its JSON string, which
 * toString also returns.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class PlannedRecipeTypeDTO(
  public val value: String,
) {
  @Json(name = "recipe")
  RECIPE("recipe"),
  @Json(name = "text")
  TEXT("text"),
  @Json(name = "deleted_recipe")
  DELETED_RECIPE("deleted_recipe");

  override fun toString(): String = value

  public companion object
}
