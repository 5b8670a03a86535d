/*
 * Converts ProvenRecipePreviewDTO to and from JSON by walking the object. fromJson matches each
 * key against a fixed name table, keeps the values in nullable locals and builds the DTO once the
 * object is closed. toJson writes all nine keys in a fixed order. Nested types go to adapters
 * fetched from the Moshi instance at construction, and one adapter instance serves every field of
 * the same type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ProvenRecipePreviewDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProvenRecipePreviewDTO>() {
  /**
   * Capacity 44 is the exact length: 21 characters for GeneratedJsonAdapter( plus 22 for the class
   * name plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProvenRecipePreviewDTO").append(')') }

  /**
   * selectName returns the position in this list, so this order must match the branch numbers in
   * fromJson: type is 0 and cooksnappers_preview is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title",
      "image_vertical_offset", "image_horizontal_offset", "user_id", "image", "valrilia_count",
      "cooksnappers_preview")

  private val typeAdapter: JsonAdapter<ProvenRecipePreviewDTO.Type> =
      moshi.adapter(ProvenRecipePreviewDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The boxed Float type yields Moshi's null-tolerant float adapter, which both offsets share; the
   * primitive float adapter would reject JSON null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "imageVerticalOffset")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java),
      emptySet(), "cooksnappersPreview")

  public override fun fromJson(reader: JsonReader): ProvenRecipePreviewDTO {
    // Required fields also start as null, so a key never seen in the input can be told apart from
    // one that was read.
    var type: ProvenRecipePreviewDTO.Type? = null
    var id: Int? = null
    var userId: Int? = null
    var valriliaCount: Int? = null
    var cooksnappersPreview: List<UserThumbnailDTO>? = null
    var title: String? = null
    var imageVerticalOffset: Float? = null
    var imageHorizontalOffset: Float? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null on a required key fails here, at that value's path, instead of
          // at the later missing-property check.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
        }
        4 -> {
          imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
        }
        5 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
        }
        6 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }
        7 -> {
          valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
              "valrilia_count", reader)
        }
        8 -> {
          // An empty array is accepted; only null is refused.
          cooksnappersPreview = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cooksnappersPreview", "cooksnappers_preview", reader)
        }
        -1 -> {
          // -1 means the key is not in the table and selectName has not consumed it, so the name
          // and its whole value are both skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only after endObject, so a missing one is reported once the
    // whole object has been read; nullable fields absent from the input become null.
    return ProvenRecipePreviewDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        imageVerticalOffset = imageVerticalOffset,
        imageHorizontalOffset = imageHorizontalOffset,
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        image = image,
        valriliaCount = valriliaCount ?: throw Util.missingProperty("valriliaCount",
            "valrilia_count", reader),
        cooksnappersPreview = cooksnappersPreview ?: throw Util.missingProperty("cooksnappersPreview",
            "cooksnappers_preview", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProvenRecipePreviewDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    // Nullable properties still go through their nullable adapters, and the writer's
    // serializeNulls setting decides whether a null value keeps its key in the output.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image_vertical_offset")
    nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
    writer.name("image_horizontal_offset")
    nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("valrilia_count")
    intAdapter.toJson(writer, value_.valriliaCount)
    writer.name("cooksnappers_preview")
    listOfUserThumbnailDTOAdapter.toJson(writer, value_.cooksnappersPreview)
    writer.endObject()
  }
}
