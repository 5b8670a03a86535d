/*
 * Maps CommentWithMetadataResultDTO to and from a JSON object holding a "result" comment and an
 * "extra" reaction metadata object. Each field is parsed and written by its own adapter, looked up
 * once from Moshi at construction. Both keys must be present and non-null when reading.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CommentWithMetadataResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentWithMetadataResultDTO>() {
  /**
   * This order fixes the indices selectName returns: "result" is 0 and "extra" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val commentDTOAdapter: JsonAdapter<CommentDTO> = moshi.adapter<CommentDTO>(CommentDTO::class.java,
      emptySet(), "result")

  private val reactionExtraMetadataDTOAdapter: JsonAdapter<ReactionExtraMetadataDTO> =
      moshi.adapter<ReactionExtraMetadataDTO>(ReactionExtraMetadataDTO::class.java,
      emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CommentWithMetadataResultDTO" + ")"

  override fun fromJson(reader: JsonReader): CommentWithMetadataResultDTO {
    var result_: CommentDTO? = null
    var extra: ReactionExtraMetadataDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result_ = commentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          // If "extra" appears twice, the later value replaces the earlier one.
          extra = reactionExtraMetadataDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the caller's reader is positioned just after this
    // object.
    reader.endObject()
    return CommentWithMetadataResultDTO(
        result = result_ ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentWithMetadataResultDTO?) {
    // Writing null directly throws; callers that need null output wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    commentDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    reactionExtraMetadataDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
