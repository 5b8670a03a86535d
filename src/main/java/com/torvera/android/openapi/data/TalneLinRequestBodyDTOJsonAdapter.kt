/*
 * Converts TalneLinRequestBodyDTO to and from a JSON object with the keys "body" and
 * "share_to_feed". Each value goes through an adapter that Moshi supplies once, in the
 * constructor. fromJson gathers the fields into nullable locals while it scans keys in any order.
 * It builds the DTO only after the object closes, so an absent or null key raises an error instead
 * of producing a half-filled object. toJson always writes both keys, in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TalneLinRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TalneLinRequestBodyDTO>() {
  /**
   * These indices drive the when branches in fromJson: 0 is body and 1 is share_to_feed, so
   * reordering the list without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "share_to_feed")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "body")

  @OptIn(ExperimentalStdlibApi::class)
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "shareToFeed")

  override fun fromJson(reader: JsonReader): TalneLinRequestBodyDTO {
    var body: String? = null
    var shareToFeed: Boolean? = null
    reader.beginObject()
    // If a key appears twice, it is read twice and the later value wins, because the local is
    // simply reassigned.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)

        1 -> shareToFeed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("shareToFeed",
            "share_to_feed", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"body":"hi"} leaves the loop with shareToFeed still null, so missingProperty
    // throws here.
    return TalneLinRequestBodyDTO(
        body = body ?: throw missingProperty("body", "body", reader),
        shareToFeed = shareToFeed ?: throw missingProperty("shareToFeed", "share_to_feed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TalneLinRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("share_to_feed")
    booleanAdapter.toJson(writer, value_.shareToFeed)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "TalneLinRequestBodyDTO" + ")"
}
