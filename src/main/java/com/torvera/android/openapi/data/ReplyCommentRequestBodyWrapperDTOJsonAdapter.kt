/*
 * Reads and writes the one-key wrapper object, handing the inner object to the
 * ReplyCommentRequestBodyDTO adapter obtained from Moshi, so the inner rules on body and
 * share_to_feed apply as well.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ReplyCommentRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReplyCommentRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment")

  /**
   * Fetched once at construction from the same Moshi instance and reused on every read and write.
   */
  private val replyCommentRequestBodyDTOAdapter: JsonAdapter<ReplyCommentRequestBodyDTO> =
      moshi.adapter(ReplyCommentRequestBodyDTO::class.java, emptySet(), "comment")

  public override fun fromJson(reader: JsonReader): ReplyCommentRequestBodyWrapperDTO {
    var comment: ReplyCommentRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under comment throws here; an absent comment key throws only after the
        // object closes.
        0 -> comment = replyCommentRequestBodyDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("comment", "comment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReplyCommentRequestBodyWrapperDTO(
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ReplyCommentRequestBodyWrapperDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    replyCommentRequestBodyDTOAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  /**
   * 55 = 21 prefix characters + 33 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ReplyCommentRequestBodyWrapperDTO").append(')')
  }
}
