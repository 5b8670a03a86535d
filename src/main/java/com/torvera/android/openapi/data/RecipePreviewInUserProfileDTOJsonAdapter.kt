/*
 * Converts RecipePreviewInUserProfileDTO to and from a JSON object field by field. The constructor
 * asks Moshi once for one delegate adapter per distinct value type, and those adapters are reused
 * for every call. fromJson reads keys in any order into local variables, then builds the DTO.
 * toJson writes all twelve keys in a fixed order. The properties valriliaCount, ingredients, type,
 * id and userId are non-null, so their keys must be present and non-null. The other properties
 * fall back to null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipePreviewInUserProfileDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePreviewInUserProfileDTO>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those positions. If you reorder or insert names here, you must renumber the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serving", "cooking_time",
      "valrilia_count", "ingredients", "type", "id", "title", "image_vertical_offset",
      "image_horizontal_offset", "published_at", "user_id", "image")

  /**
   * A single adapter serves serving, cookingTime, title and publishedAt. The "serving" argument
   * only names the field when the lookup is reported.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serving")

  /**
   * This one Int adapter serves valriliaCount, id and userId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "valriliaCount")

  /**
   * A parameterized List<IngredientDTO> type is needed so that Moshi can find an element adapter
   * for IngredientDTO.
   */
  private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
      emptySet(), "ingredients")

  private val typeAdapter: JsonAdapter<RecipePreviewInUserProfileDTO.PreviewType> =
      moshi.adapter(RecipePreviewInUserProfileDTO.PreviewType::class.java, emptySet(), "type")

  /**
   * javaObjectType asks for the boxed Float, so a JSON null can become a Kotlin null. Both offset
   * properties share this adapter.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "imageVerticalOffset")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): RecipePreviewInUserProfileDTO {
    // Every local starts as null. After the loop, a null required local means its key never
    // appeared.
    var valriliaCount: Int? = null
    var serving: String? = null
    var cookingTime: String? = null
    var ingredients: List<IngredientDTO>? = null
    var type: RecipePreviewInUserProfileDTO.PreviewType? = null
    var id: Int? = null
    var title: String? = null
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var publishedAt: String? = null
    var userId: Int? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> serving = nullableStringAdapter.fromJson(reader)
        1 -> cookingTime = nullableStringAdapter.fromJson(reader)
        // An explicit null for a required key throws at once, naming both the Kotlin property and
        // the JSON key. A missing key is caught later, in the constructor call.
        2 -> valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
            "valrilia_count", reader)
        3 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredients", "ingredients", reader)
        4 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        7 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        8 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        9 -> publishedAt = nullableStringAdapter.fromJson(reader)
        10 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)

        11 -> image = nullableImageDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local that is still null throws missingProperty here. Optional locals pass
    // through as null.
    return RecipePreviewInUserProfileDTO(
        serving = serving,
        cookingTime = cookingTime,
        valriliaCount = valriliaCount ?: throw Util.missingProperty("valriliaCount",
            "valrilia_count", reader),
        ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        imageVerticalOffset = imageVerticalOffset,
        imageHorizontalOffset = imageHorizontalOffset,
        publishedAt = publishedAt,
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        image = image
    )
  }

  /**
   * A null DTO is rejected instead of written. Wrapping the adapter with nullSafe() lets it emit a
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RecipePreviewInUserProfileDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are passed to their adapters as null. Whether the null pairs appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("cooking_time")
    nullableStringAdapter.toJson(writer, value_.cookingTime)
    writer.name("valrilia_count")
    intAdapter.toJson(writer, value_.valriliaCount)
    writer.name("ingredients")
    listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image_vertical_offset")
    nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
    writer.name("image_horizontal_offset")
    nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
    writer.name("published_at")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity 51 is the exact output length: 21 for "GeneratedJsonAdapter(", 29 for the class
   * name and 1 for ")".
   */
  override fun toString(): String =
      buildString(51) {
        append("GeneratedJsonAdapter(").append("RecipePreviewInUserProfileDTO").append(')')
      }
}
