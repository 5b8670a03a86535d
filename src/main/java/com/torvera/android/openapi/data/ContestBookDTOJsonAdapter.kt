/*
 * Converts ContestBookDTO values to and from JSON objects with the keys type, id, name and image.
 * Each field is handed to an adapter that the given Moshi instance supplies. fromJson gathers the
 * fields in any order into nullable locals and builds the DTO only after the object closes, so all
 * four must be present and non-null. toJson writes the four keys in a fixed order and refuses a
 * null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ContestBookDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContestBookDTO>() {
  /**
   * The index order here must match the when branches in fromJson: type 0, id 1, name 2, image 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "image")

  private val typeAdapter: JsonAdapter<ContestBookDTO.Type> = moshi.adapter(ContestBookDTO.Type::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  public override fun toString(): String = buildString(capacity = 36) {
      append("GeneratedJsonAdapter(").append("ContestBookDTO").append(')') }

  public override fun fromJson(reader: JsonReader): ContestBookDTO {
    var type: ContestBookDTO.Type? = null
    var id: Int? = null
    var name: String? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once rather than leaving the field
        // unset.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run only after endObject, so an absent key is reported once the
    // whole object is consumed, and a repeated key keeps its last value.
    return ContestBookDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContestBookDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
