/*
 * Reads and writes ReceivedValriliaResultDTO as a JSON object with two required keys: result, a
 * list of CommentDTO, and extra, the offset pagination data. Each value goes to a delegate adapter
 * that Moshi builds once, in the constructor. fromJson gathers both values into locals and
 * constructs the DTO only after the whole object has been consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReceivedValriliaResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedValriliaResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * Types.newParameterizedType keeps the element type, so each list item is parsed as a
     * CommentDTO rather than as a generic map.
     */
    private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommentDTO::class.java), emptySet(), "result")

    private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
            moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): ReceivedValriliaResultDTO {
        var result: List<CommentDTO>? = null
        var extra: OffsetPaginationExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once. An empty array is accepted and
                // gives an empty list.
                0 -> result = listOfCommentDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order. A key that never appeared is reported here, and result is
        // checked before extra.
        return ReceivedValriliaResultDTO(
                result = result ?: throw missingProperty("result", "result", reader),
                extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceivedValriliaResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfCommentDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        offsetPaginationExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ReceivedValriliaResultDTO").append(')')
    }
}
