/*
 * Converts between TipReplyPreviewResultDTO and a JSON object whose only known key, "result",
 * holds a TipReplyPreviewDTO. That value is read and written by a delegate adapter fetched once
 * from Moshi in the constructor. Reading requires the key with a non-null value, and writing
 * always emits it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TipReplyPreviewResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TipReplyPreviewResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val tipReplyPreviewDTOAdapter: JsonAdapter<TipReplyPreviewDTO> =
      moshi.adapter(TipReplyPreviewDTO::class.java, emptySet(), "result")

  /**
   * The capacity of 46 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 24
   * for the class name and one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TipReplyPreviewResultDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TipReplyPreviewResultDTO {
    var result: TipReplyPreviewDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = tipReplyPreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with missingProperty, while an explicit JSON null
    // already failed inside the loop through unexpectedNull.
    return TipReplyPreviewResultDTO(
      result = result ?: throw missingProperty("result", "result", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TipReplyPreviewResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    tipReplyPreviewDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
