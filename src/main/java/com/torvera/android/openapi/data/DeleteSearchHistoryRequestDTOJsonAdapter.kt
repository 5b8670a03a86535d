/*
 * Converts DeleteSearchHistoryRequestDTO to and from JSON with Moshi's streaming reader and
 * writer. fromJson scans the object once and matches names against a prepared options table. It
 * hands the keywords array to a list-of-string adapter and builds the DTO only after endObject.
 * toJson writes that single key back through the same list adapter, which is built once in the
 * constructor and reused by every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteSearchHistoryRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteSearchHistoryRequestDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keywords")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    override fun fromJson(reader: JsonReader): DeleteSearchHistoryRequestDTO {
        var keywords: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for keywords fails here with unexpectedNull instead of being stored,
                // so the missingProperty check below fires only when the key never appeared at
                // all.
                0 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeleteSearchHistoryRequestDTO(
                keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteSearchHistoryRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteSearchHistoryRequestDTO)"
}
