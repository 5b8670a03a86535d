/*
 * Converts between JSON objects and ReactersResultDTO using Moshi. A list adapter built from a
 * parameterized List<UserReacterDTO> type handles "result", and a nested adapter handles "extra".
 * fromJson collects both, skips unknown keys and fails if either is null or missing. toJson writes
 * "result" and then "extra", and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util

class ReactersResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReactersResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "result",
        "extra",
    )

    /**
     * The parameterized type lets Moshi look up the element adapter for UserReacterDTO; a plain
     * List class would lose the element type.
     */
    private val listOfUserReacterDTOAdapter: JsonAdapter<List<UserReacterDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            UserReacterDTO::class.java,
        ),
        emptySet(),
        "result",
    )

    private val cursorPaginationWithReactersAndFollowExtraDTOAdapter:
        JsonAdapter<CursorPaginationWithReactersAndFollowExtraDTO> = moshi.adapter(
        CursorPaginationWithReactersAndFollowExtraDTO::class.java,
        emptySet(),
        "extra",
    )

    override fun fromJson(reader: JsonReader): ReactersResultDTO {
        var result: List<UserReacterDTO>? = null
        var extra: CursorPaginationWithReactersAndFollowExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted and becomes an empty list; only a JSON null
                // throws here.
                0 -> result = listOfUserReacterDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                // A repeated "extra" key keeps the last value read.
                1 -> extra = cursorPaginationWithReactersAndFollowExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so an object with only "result" fails with missingProperty
        // naming "extra".
        return ReactersResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactersResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Each list element is written through the UserReacterDTO adapter that Moshi resolved at
        // construction.
        listOfUserReacterDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        cursorPaginationWithReactersAndFollowExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("ReactersResultDTO").append(')')
    }
}
