/*
 * Reads and writes TalneLinRequestBodyWrapperDTO as an object with one key. The nested "comment"
 * value is handed to the adapter Moshi supplies for TalneLinRequestBodyDTO, which applies its own
 * required-field checks.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TalneLinRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<TalneLinRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment")

  private val talneLinRequestBodyDTOAdapter: JsonAdapter<TalneLinRequestBodyDTO> =
      moshi.adapter(TalneLinRequestBodyDTO::class.java, emptySet(), "comment")

  override fun fromJson(reader: JsonReader): TalneLinRequestBodyWrapperDTO {
    var comment: TalneLinRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // Example: {"comment":null} fails here through unexpectedNull, while {} gets past the loop
        // and fails at missingProperty below.
        0 -> comment = talneLinRequestBodyDTOAdapter.fromJson(reader) ?: throw unexpectedNull("comment",
            "comment", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with the name, or the next hasNext or selectName call
          // would start on this key's value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TalneLinRequestBodyWrapperDTO(
        comment = comment ?: throw missingProperty("comment", "comment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TalneLinRequestBodyWrapperDTO?) {
    // Only non-null values are accepted; callers that may pass null need the nullSafe wrapper that
    // the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    talneLinRequestBodyDTOAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "TalneLinRequestBodyWrapperDTO" + ")"
}
