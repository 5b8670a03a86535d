/*
 * Reads and writes CommentResultDTO as a JSON object with one required key, "result", which goes
 * to the CommentDTO adapter from the given Moshi. Other keys are skipped on read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CommentResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val commentDTOAdapter: JsonAdapter<CommentDTO> = moshi.adapter<CommentDTO>(CommentDTO::class.java,
      emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CommentResultDTO" + ")"

  override fun fromJson(reader: JsonReader): CommentResultDTO {
    var result_: CommentDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected here, while a missing key is caught after the loop.
          result_ = commentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the loop body never runs, so result_ stays null and missingProperty throws.
    return CommentResultDTO(
        result = result_ ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentResultDTO?) {
    // Nulls are refused here; wrapping this adapter with nullSafe() writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    commentDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
