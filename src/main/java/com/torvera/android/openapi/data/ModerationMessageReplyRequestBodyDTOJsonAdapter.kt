/*
 * Converts ModerationMessageReplyRequestBodyDTO to and from a one-key JSON object {"body": ...}.
 * The string itself is delegated to a String adapter obtained from Moshi. Unknown keys are skipped
 * while reading.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ModerationMessageReplyRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageReplyRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  /**
   * Returns the fixed label "GeneratedJsonAdapter(ModerationMessageReplyRequestBodyDTO)"; 58 is
   * only the builder's initial capacity.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ModerationMessageReplyRequestBodyDTO").append(')') }

  override fun fromJson(reader: JsonReader): ModerationMessageReplyRequestBodyDTO {
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "body": null fails at once with unexpectedNull, while a missing body fails only after
        // the object ends.
        0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModerationMessageReplyRequestBodyDTO(
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  /**
   * Writes exactly one key; the caller must handle a null value by wrapping the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ModerationMessageReplyRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
