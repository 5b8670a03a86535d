/*
 * Maps MentionSearchesResultDTO to and from a JSON object with required keys result and extra. The
 * constructor fetches from Moshi a list adapter for UserThumbnailDTO and an adapter for
 * MentionSearchesResultExtraDTO. fromJson fills nullable locals from them while scanning keys, and
 * toJson writes both keys through them in fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class MentionSearchesResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MentionSearchesResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Built from the parameterized type List<UserThumbnailDTO>, so each array element is read by
   * Moshi's adapter for UserThumbnailDTO. An element that fails to read fails the whole list.
   */
  private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java),
      emptySet(), "result")

  private val mentionSearchesResultExtraDTOAdapter: JsonAdapter<MentionSearchesResultExtraDTO> =
      moshi.adapter(MentionSearchesResultExtraDTO::class.java, emptySet(), "extra")

  /**
   * The 46 passed to buildString is an initial capacity and equals the length of
   * GeneratedJsonAdapter(MentionSearchesResultDTO).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MentionSearchesResultDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MentionSearchesResultDTO {
    var result: List<UserThumbnailDTO>? = null
    var extra: MentionSearchesResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null result value throws at once. An empty array gives an empty list, which passes the
        // later missing check.
        0 -> result = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> extra = mentionSearchesResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
            "extra", reader)
      }
    }
    reader.endObject()
    return MentionSearchesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MentionSearchesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfUserThumbnailDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    mentionSearchesResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
