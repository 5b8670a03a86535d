/*
 * Reads and writes CommentsResultDTO as a JSON object holding a result list and an extra object,
 * and both are required. The delegate adapters for List<CommentDTO> and for the extra type are
 * fetched from Moshi once, at construction. fromJson collects the two fields in any order, skips
 * unknown keys and only then builds the DTO, while toJson always writes result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CommentsResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Types.newParameterizedType builds the full generic type, so Moshi returns an adapter for
   * List<CommentDTO> rather than for a raw List.
   */
  private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
      moshi.adapter<List<CommentDTO>>(Types.newParameterizedType(List::class.java,
      CommentDTO::class.java), emptySet(), "result")

  private val cursorPaginationWithReactionsAndCommentCountsExtraDTOAdapter: JsonAdapter<CursorPaginationWithReactionsAndCommentCountsExtraDTO> =
      moshi.adapter<CursorPaginationWithReactionsAndCommentCountsExtraDTO>(
      CursorPaginationWithReactionsAndCommentCountsExtraDTO::class.java, emptySet(), "extra")

  override fun fromJson(reader: JsonReader): CommentsResultDTO {
    var result: List<CommentDTO>? = null
    var extra: CursorPaginationWithReactionsAndCommentCountsExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once through unexpectedNull, while an empty array
        // is accepted and gives an empty list.
        0 -> result = listOfCommentDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)

        1 -> extra = cursorPaginationWithReactionsAndCommentCountsExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
            "extra", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field missing from the object stays null here and makes missingProperty throw.
    return CommentsResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentsResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfCommentDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    cursorPaginationWithReactionsAndCommentCountsExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 prefix characters plus 17 for the class name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("CommentsResultDTO").append(')') }
}
