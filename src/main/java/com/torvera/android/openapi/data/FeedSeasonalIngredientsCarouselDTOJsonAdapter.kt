/*
 * Converts FeedSeasonalIngredientsCarouselDTO to and from a JSON object. It follows the same flow
 * as the preview adapter: it gathers values into nullable locals, skips unknown keys, and builds
 * the DTO only once the object closes and every key has been found. Each nested ingredient is
 * handled by the element adapter that Moshi supplies for FeedSeasonalIngredientPreviewDTO, so a
 * failure inside any ingredient aborts the whole carousel. One stringAdapter serves type, title
 * and cta_title.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION_ERROR",
    "RedundantVisibilityModifier")
public class FeedSeasonalIngredientsCarouselDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedSeasonalIngredientsCarouselDTO>() {
  /**
   * The index of each name here is the branch number selectName yields in fromJson, so reordering
   * this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "cta_title",
      "seasonal_ingredients")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listOfFeedSeasonalIngredientPreviewDTOAdapter: JsonAdapter<List<FeedSeasonalIngredientPreviewDTO>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FeedSeasonalIngredientPreviewDTO::class.java), emptySet(), "seasonalIngredients")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): FeedSeasonalIngredientsCarouselDTO {
    // A null here after the loop means the key was absent, since an explicit JSON null throws as
    // soon as it is read.
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var ctaTitle: String? = null
    var seasonalIngredients: List<FeedSeasonalIngredientPreviewDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        3 -> ctaTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle",
            "cta_title", reader)
        // An empty array is accepted and yields an empty list; only null or absence fails.
        4 -> seasonalIngredients = listOfFeedSeasonalIngredientPreviewDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seasonalIngredients", "seasonal_ingredients", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value keeps the reader in step when the server
          // adds fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, for example an object without title and
    // cta_title fails on title.
    return FeedSeasonalIngredientsCarouselDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        ctaTitle = ctaTitle ?: throw Util.missingProperty("ctaTitle", "cta_title", reader),
        seasonalIngredients = seasonalIngredients ?: throw Util.missingProperty("seasonalIngredients",
            "seasonal_ingredients", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeedSeasonalIngredientsCarouselDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cta_title")
    stringAdapter.toJson(writer, value_.ctaTitle)
    writer.name("seasonal_ingredients")
    listOfFeedSeasonalIngredientPreviewDTOAdapter.toJson(writer, value_.seasonalIngredients)
    writer.endObject()
  }

  /**
   * 56 is the exact length of GeneratedJsonAdapter(FeedSeasonalIngredientsCarouselDTO).
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FeedSeasonalIngredientsCarouselDTO")
      append(')')
    }
}
