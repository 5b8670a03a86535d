/*
 * Reads and writes RecipePreviewDTO as a JSON object. fromJson walks the object once and hands
 * each known key to a shared adapter for its type. It delays the required checks until the object
 * is closed, so keys may come in any order and unknown keys are skipped. type, id and user_id must
 * be present and non-null. The other five fields become null when absent. toJson always writes the
 * eight keys in the same order as options.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RecipePreviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePreviewDTO>() {
  /**
   * These indices drive the when in fromJson, from 0 for type to 7 for image. Reordering one
   * without the other would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title",
      "image_vertical_offset", "image_horizontal_offset", "published_at", "user_id", "image")

  private val typeAdapter: JsonAdapter<RecipePreviewDTO.Type> = moshi.adapter(RecipePreviewDTO.Type::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * javaObjectType asks for the boxed Float, so a JSON null decodes to null instead of failing.
   * One adapter serves both offsets.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageVerticalOffset")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RecipePreviewDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipePreviewDTO {
    var type: RecipePreviewDTO.Type? = null
    var id: Int? = null
    var title: String? = null
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var publishedAt: String? = null
    var userId: Int? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only the enum's single declared value is accepted for type, and an explicit null throws
        // at once.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        4 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        5 -> publishedAt = nullableStringAdapter.fromJson(reader)
        6 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
            reader)
        7 -> image = nullableImageDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key is reported here, after the whole object has been read. For example,
    // {"id":1,"user_id":2} fails on type even though the other two are set.
    return RecipePreviewDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        title = title,
        imageVerticalOffset = imageVerticalOffset,
        imageHorizontalOffset = imageHorizontalOffset,
        publishedAt = publishedAt,
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipePreviewDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    // Null optional fields are passed on as null. Whether their key then appears depends on the
    // writer's serializeNulls setting.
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
}
