/*
 * Converts ModerationMessageRepliesResultDTO to and from a JSON object with the keys "result" and
 * "extra". The constructor asks the given Moshi for two delegate adapters, one for the reply list
 * and one for the pagination extra. fromJson and toJson hand each value to its delegate. Decoding
 * gathers values in local variables and builds the object only after the whole JSON object is
 * read, so key order does not matter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ModerationMessageRepliesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageRepliesResultDTO>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches below (0
   * is result, 1 is extra).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfModerationMessageReplyDTOAdapter:
      JsonAdapter<List<ModerationMessageReplyDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ModerationMessageReplyDTO::class.java), emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ModerationMessageRepliesResultDTO").append(')') }

  override fun fromJson(reader: JsonReader): ModerationMessageRepliesResultDTO {
    var result: List<ModerationMessageReplyDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfModerationMessageReplyDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here, after the object ends, whereas an explicit JSON null has already
    // failed inside the loop through unexpectedNull.
    return ModerationMessageRepliesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModerationMessageRepliesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfModerationMessageReplyDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
