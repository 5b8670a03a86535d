/*
 * Turns CommentWithNudgeMetadataResultDTO into a JSON object with "result" and "extra" keys and
 * back again. The comment uses the CommentDTO adapter and the metadata uses a
 * NudgeFollowingExtraMetadataDTO adapter. Reading accepts any key order and ignores unknown keys,
 * but throws if either field is null or missing. Writing emits both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CommentWithNudgeMetadataResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentWithNudgeMetadataResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val commentDTOAdapter: JsonAdapter<CommentDTO> = moshi.adapter<CommentDTO>(CommentDTO::class.java,
      emptySet(), "result")

  /**
   * This adapter is obtained once per instance, so the lookup is not repeated on each parse.
   */
  private val nudgeFollowingExtraMetadataDTOAdapter: JsonAdapter<NudgeFollowingExtraMetadataDTO> =
      moshi.adapter<NudgeFollowingExtraMetadataDTO>(NudgeFollowingExtraMetadataDTO::class.java,
      emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CommentWithNudgeMetadataResultDTO" +
      ")"

  override fun fromJson(reader: JsonReader): CommentWithNudgeMetadataResultDTO {
    var result_: CommentDTO? = null
    var extra: NudgeFollowingExtraMetadataDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result_ = commentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          // An explicit "extra": null is reported here as an unexpected null.
          extra = nudgeFollowingExtraMetadataDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extra", "extra", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"result": {...}} alone, extra is still null after the loop, so construction throws
    // missingProperty for "extra".
    return CommentWithNudgeMetadataResultDTO(
        result = result_ ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentWithNudgeMetadataResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    commentDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    // The nested adapter writes the metadata object as the value of the "extra" name just emitted.
    nudgeFollowingExtraMetadataDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
