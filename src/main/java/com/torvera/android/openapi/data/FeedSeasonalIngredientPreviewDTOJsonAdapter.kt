/*
 * Converts FeedSeasonalIngredientPreviewDTO to and from a JSON object. The constructor asks Moshi
 * once for one adapter per value type and reuses them on every call; stringAdapter serves both
 * type and name. fromJson reads keys in any order, skips unknown ones, and builds the DTO only
 * after the object closes, so a null or absent value fails with a Moshi error instead of giving a
 * partial result. toJson writes all six keys in a fixed order.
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
public class FeedSeasonalIngredientPreviewDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedSeasonalIngredientPreviewDTO>() {
  /**
   * selectName returns a key's index in this list, so this order must match branches 0 to 5 in
   * fromJson; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "image",
      "recipes", "recipes_count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  /**
   * The List type is parameterized so that Moshi can hand each element to its RecipePreviewDTO
   * adapter.
   */
  private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipePreviewDTO::class.java),
      emptySet(), "recipes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "recipesCount")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): FeedSeasonalIngredientPreviewDTO {
    // A local that is still null after the loop means its key never appeared, because an explicit
    // JSON null already throws inside the loop.
    var id: Long? = null
    var type: String? = null
    var name: String? = null
    var image: ImageDTO? = null
    var recipes: List<RecipePreviewDTO>? = null
    var recipesCount: Int? = null
    reader.beginObject()
    // If a key repeats, it is read again and its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        4 -> recipes = listOfRecipePreviewDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipes", "recipes", reader)
        // The error names both the Kotlin property and the JSON key; in this class they differ
        // only for this field.
        5 -> recipesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipesCount",
            "recipes_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the whole value, nested objects included, lets the payload carry fields this
          // class does not know about.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object holding only id, type and name reports image
    // as missing.
    return FeedSeasonalIngredientPreviewDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
        recipesCount = recipesCount ?: throw Util.missingProperty("recipesCount", "recipes_count",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeedSeasonalIngredientPreviewDTO?) {
    if (value_ == null) {
      // To write nullable values, wrap the adapter with nullSafe(), which writes the JSON null
      // itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.name("recipes")
    listOfRecipePreviewDTOAdapter.toJson(writer, value_.recipes)
    writer.name("recipes_count")
    intAdapter.toJson(writer, value_.recipesCount)
    writer.endObject()
  }

  /**
   * 54 is the exact length of GeneratedJsonAdapter(FeedSeasonalIngredientPreviewDTO).
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("FeedSeasonalIngredientPreviewDTO")
      append(')')
    }
}
