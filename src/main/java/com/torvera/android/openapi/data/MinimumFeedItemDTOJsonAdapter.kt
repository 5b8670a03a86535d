/*
 * Maps MinimumFeedItemDTO to and from a JSON object with required id and type keys. Values go into
 * nullable locals while the object is scanned. The DTO is built only after endObject, so a missing
 * or null key raises an exception instead of producing a partial item.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MinimumFeedItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MinimumFeedItemDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): MinimumFeedItemDTO {
    // These are nullable so that null can mean "not seen yet". The constructor call below turns
    // that state into a missingProperty error.
    var id: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"type":"post"} never sets id, so building the DTO below throws missingProperty
        // naming id.
        0 -> id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MinimumFeedItemDTO(
        id = id ?: throw
        Util.missingProperty("id", "id", reader),
        type = type ?: throw
        Util.missingProperty("type", "type", reader)
    )
  }


  override fun toJson(writer: JsonWriter, value_: MinimumFeedItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }


  /**
   * 40 = 21 prefix characters + 18 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("MinimumFeedItemDTO").append(')')
  }
}
