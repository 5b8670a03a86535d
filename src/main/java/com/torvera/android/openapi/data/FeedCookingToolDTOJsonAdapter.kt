/*
 * Reads and writes FeedCookingToolDTO JSON objects through Moshi, sharing one string adapter for
 * type, name and query. fromJson accepts the five keys in any order, skips unknown ones, and
 * builds the DTO only once the object is closed. Every field is required and non-null, so there is
 * no bitmask or defaults constructor path. toJson emits the same five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class FeedCookingToolDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCookingToolDTO>() {
  /**
   * selectName returns indices 0 to 4 in this order, which must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "query",
      "image")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): FeedCookingToolDTO {
    var id: Long? = null
    var type: String? = null
    var name: String? = null
    var query: String? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws unexpectedNull here, and a later duplicate key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("type", "type", reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("name", "name", reader)
        3 -> query = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("query", "query", reader)
        4 -> image = imageDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("image", "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are found only here, after endObject, and the first missing field in parameter
    // order is the one reported.
    return FeedCookingToolDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        query = query ?: throw missingProperty("query", "query", reader),
        image = image ?: throw missingProperty("image", "image", reader)
    )
  }

  /**
   * Rejects a null DTO rather than writing JSON null; otherwise always writes all five keys.
   */
  public override fun toJson(writer_: JsonWriter, value_: FeedCookingToolDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("id")
    longAdapter.toJson(writer_, value_.id)
    writer_.name("type")
    stringAdapter.toJson(writer_, value_.type)
    writer_.name("name")
    stringAdapter.toJson(writer_, value_.name)
    writer_.name("query")
    stringAdapter.toJson(writer_, value_.query)
    writer_.name("image")
    imageDTOAdapter.toJson(writer_, value_.image)
    writer_.endObject()
  }

  /**
   * Capacity 40 is exactly the length of GeneratedJsonAdapter(FeedCookingToolDTO): 21 + 18 + 1
   * characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedCookingToolDTO").append(')') }
}
