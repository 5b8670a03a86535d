/*
 * Converts AwardDTO to and from JSON with Moshi. Reading loops over the keys and dispatches each
 * one by its index in options to the enum, string or ImageDTO adapter, then builds the DTO once
 * the object closes. Name and description share one string adapter. Only type is mandatory; the
 * other three fields stay null when absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AwardDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AwardDTO>() {
  /**
   * Positions 0–3 line up with the when branches in fromJson, so reordering this list without them
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "description",
      "image")

  private val typeAdapter: JsonAdapter<AwardDTO.Type> = moshi.adapter(AwardDTO.Type::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): AwardDTO {
    var type: AwardDTO.Type? = null
    var name: String? = null
    var description: String? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for type throws here rather than waiting for the missing-key check.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableImageDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "type", such as {"name": "Gold"}, fails here with a missing-property
    // error.
    return AwardDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name,
        description = description,
        image = image
    )
  }

  /**
   * Emits the four keys in a fixed order; a null DTO throws NullPointerException.
   */
  public override fun toJson(writer: JsonWriter, value_: AwardDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * 30 = 21 for "GeneratedJsonAdapter(" + 8 for "AwardDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AwardDTO").append(')')
  }
}
