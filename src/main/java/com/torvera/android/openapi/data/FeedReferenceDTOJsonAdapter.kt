/*
 * Converts FeedReferenceDTO to and from a JSON object with "id" and "type" keys. fromJson reads
 * the object's keys once, stores each matched value in a nullable local, and builds the DTO only
 * after the object closes. toJson writes both keys in a fixed order. The positions in the options
 * table are the indices that the when branches match.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedReferenceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedReferenceDTO>() {
  /**
   * Order matters: selectName returns 0 for "id", 1 for "type", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): FeedReferenceDTO {
    var id: Long? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields in the body don't
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value. An absent key throws here, while an explicit JSON
    // null already threw inside the loop.
    return FeedReferenceDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedReferenceDTO?) {
    // A null DTO is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 38 is the label's exact length: 21 for the prefix, 16 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("FeedReferenceDTO").append(')')
  }
}
