/*
 * Converts SearchHistoriesResultDTO to and from a JSON object whose only recognised key is
 * "result", a required array of search history entries. Each element goes through the
 * SearchHistoryDTO adapter obtained from Moshi for List<SearchHistoryDTO>. Any element that lacks
 * type, keyword or occurred_at therefore makes the whole read fail.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchHistoriesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchHistoriesResultDTO>() {
    private val options: Options = Options.of("result")

    private val listOfSearchHistoryDTOAdapter: JsonAdapter<List<SearchHistoryDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchHistoryDTO::class.java),
            emptySet(), "result")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchHistoriesResultDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHistoriesResultDTO {
        reader.beginObject()
        var result: List<SearchHistoryDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull. An absent "result" key is
                // reported by missingProperty once the object is closed. Keys other than "result"
                // are skipped, name and value.
                0 -> result = listOfSearchHistoryDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchHistoriesResultDTO(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchHistoriesResultDTO?) {
        // toJson has no null case of its own, so serializing a null value throws unless the
        // adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfSearchHistoryDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
