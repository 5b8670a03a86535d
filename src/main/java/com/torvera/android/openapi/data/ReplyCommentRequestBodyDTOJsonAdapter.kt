/*
 * Reads and writes ReplyCommentRequestBodyDTO as a two-key JSON object, rejecting a null or
 * missing value for either key. Keys may arrive in any order, unknown keys are skipped whole, and
 * writing always emits body then share_to_feed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ReplyCommentRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReplyCommentRequestBodyDTO>() {
  /**
   * Index 0 maps to body and 1 to share_to_feed in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "share_to_feed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "shareToFeed")

  public override fun fromJson(reader: JsonReader): ReplyCommentRequestBodyDTO {
    var body: String? = null
    // Boolean? lets null mean the key has not been seen, so a false value is still told apart from
    // absence.
    var shareToFeed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        1 -> shareToFeed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareToFeed",
            "share_to_feed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"body":"hi"} ends the loop with shareToFeed still null, so construction throws
    // a missing-property error naming shareToFeed and share_to_feed.
    return ReplyCommentRequestBodyDTO(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        shareToFeed = shareToFeed ?: throw Util.missingProperty("shareToFeed", "share_to_feed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ReplyCommentRequestBodyDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("share_to_feed")
    booleanAdapter.toJson(writer, value.shareToFeed)
    writer.endObject()
  }

  /**
   * 48 = 21 prefix characters + 26 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReplyCommentRequestBodyDTO").append(')')
  }
}
