/*
 * Describes one recipe-import record as a data class whose properties are each bound to a
 * snake_case JSON key; createdRecipe may be null, and state is limited to four named values.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * レシピ自動作成
 *
 * @property id レシピ自動作成ID
 * @property state ステータス
 * @property createdAt 作成日時
 * @property updatedAt 更新日時
 * @property createdRecipe 作成されたレシピの自動作成型（nullあり）
 */
@JsonClass(generateAdapter = true)
public data class RecipeImportDTO(
  @Json(name = "id")
  public val id: Int,
  @Json(name = "source_type")
  public val sourceType: String,
  @Json(name = "state")
  public val state: State,
  @Json(name = "created_at")
  public val createdAt: String,
  @Json(name = "updated_at")
  public val updatedAt: String,
  @Json(name = "created_recipe")
  public val createdRecipe: RecipeImportCreatedRecipeDTO?,
) {
  /**
   * ステータス
   */
  @JsonClass(generateAdapter = false)
  public enum class State(
    private val `value`: String,
  ) {
    @Json(name = "pending_upload")
    PENDING_UPLOAD("pending_upload"),
    @Json(name = "processing")
    PROCESSING("processing"),
    @Json(name = "completed")
    COMPLETED("completed"),
    @Json(name = "failed")
    FAILED("failed"),
  }
}
