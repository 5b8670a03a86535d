/*
 * Converts a JSON object with a "result" list of comments and an "extra" pagination object to and
 * from CommentRepliesResultDTO. Each field goes through its own nested adapter, taken from the
 * supplied Moshi. fromJson reads keys in any order, keeps the last value for a repeated key, and
 * skips unknown keys. toJson always writes "result" before "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CommentRepliesResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentRepliesResultDTO>() {
  /**
   * These indices match the when branches below: 0 is "result", 1 is "extra", and selectName
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
      moshi.adapter<List<CommentDTO>>(Types.newParameterizedType(List::class.java,
      CommentDTO::class.java), emptySet(), "result")

  private val cursorPaginationWithReactionsExtraDTOAdapter:
      JsonAdapter<CursorPaginationWithReactionsExtraDTO> =
      moshi.adapter<CursorPaginationWithReactionsExtraDTO>(CursorPaginationWithReactionsExtraDTO::class.java,
      emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CommentRepliesResultDTO" + ")"

  override fun fromJson(reader: JsonReader): CommentRepliesResultDTO {
    var result_: List<CommentDTO>? = null
    var extra: CursorPaginationWithReactionsExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "result" fails here at once, before the missing-property check after
          // the loop.
          result_ = listOfCommentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          extra = cursorPaginationWithReactionsExtraDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extra", "extra", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested objects or arrays included, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, e.g. {"result": []}, this throws a missing-property error; an empty
    // list is still accepted as a result.
    return CommentRepliesResultDTO(
        result = result_ ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentRepliesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfCommentDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    cursorPaginationWithReactionsExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
