/*
 * Reads and writes UpdateCommentRequestBodyDTO as a JSON object with the single string key body.
 * fromJson ignores other keys and throws if body is null or never appears. toJson writes just that
 * key and throws on a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UpdateCommentRequestBodyDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateCommentRequestBodyDTO>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  override fun fromJson(reader: JsonReader): UpdateCommentRequestBodyDTO {
    var body: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty string is accepted, since only null is rejected.
          body = stringAdapter.fromJson(reader)
          if (body == null) {
            throw unexpectedNull("body", "body", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} no branch of the loop runs and this check throws, naming both the property and its
    // JSON key.
    if (body == null) {
      throw missingProperty("body", "body", reader)
    }
    return UpdateCommentRequestBodyDTO(
        body = body
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateCommentRequestBodyDTO?) {
    // Callers who need JSON null must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("UpdateCommentRequestBodyDTO").append(')')
  }
}
