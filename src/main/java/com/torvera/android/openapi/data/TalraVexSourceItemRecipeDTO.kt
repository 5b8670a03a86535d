/*
 * Models a recipe source item, including its type discriminator, and maps snake_case JSON keys to
 * Kotlin properties through @Json. Non-null properties are required when parsed, while nullable
 * ones may be absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use TalraVexSourceItemRecipeDTOJsonAdapter, located by its name next
 * to this class.
 */
@JsonClass(generateAdapter = true)
public data class TalraVexSourceItemRecipeDTO(
  @Json(name = "type")
  public override val type: TalraVexSourceItemTypeDTO,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "image")
  public val image: ImageDTO?,
  @Json(name = "published_at")
  public val publishedAt: String?,
  @Json(name = "bookmarked")
  public val bookmarked: Boolean,
  @Json(name = "goto")
  public val goto: Boolean,
  @Json(name = "translated_metadata")
  public val translatedMetadata: TranslatedMetadataDTO?,
  @Json(name = "label_type")
  public val labelType: TalraVexSourceItemRecipeLabelTypeDTO?,
  @Json(name = "user")
  public val user: UserThumbnailDTO,
  @Json(name = "premium")
  public val premium: Boolean,
) : TalraVexSourceItemDTO
