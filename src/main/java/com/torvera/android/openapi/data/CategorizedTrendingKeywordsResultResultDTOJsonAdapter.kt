/*
 * Reads and writes CategorizedTrendingKeywordsResultResultDTO as a JSON object. It hands the list
 * and the extra values to adapters taken from the given Moshi at construction. fromJson accepts
 * the keys in any order and collects them into nullable locals, which are checked once the object
 * closes. toJson writes keywords and then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorizedTrendingKeywordsResultResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CategorizedTrendingKeywordsResultResultDTO>() {
    /**
     * Index 0 is keywords and index 1 is extra; any other name makes selectName return -1.
     */
    private val options = JsonReader.Options.of("keywords", "extra")
    /**
     * Passing List as a parameterized type lets Moshi pick an adapter for the element type.
     */
    private val listOfSearchTrendingKeywordDTOAdapter = moshi.adapter<List<SearchTrendingKeywordDTO>>(Types.newParameterizedType(List::class.java, SearchTrendingKeywordDTO::class.java), emptySet(), "keywords")
    private val categorizedTrendingKeywordsResultExtraDTOAdapter = moshi.adapter<CategorizedTrendingKeywordsResultExtraDTO>(CategorizedTrendingKeywordsResultExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultResultDTO {
        var keywords: List<SearchTrendingKeywordDTO>? = null
        var extra: CategorizedTrendingKeywordsResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated key overwrites the earlier
                // value.
                0 -> keywords = listOfSearchTrendingKeywordDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                1 -> extra = categorizedTrendingKeywordsResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                else -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are both skipped, which ignores unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing property fails here.
        keywords ?: throw Util.missingProperty("keywords", "keywords", reader)
        extra ?: throw Util.missingProperty("extra", "extra", reader)
        return CategorizedTrendingKeywordsResultResultDTO(keywords, extra)
    }

    override fun toJson(writer: JsonWriter, value: CategorizedTrendingKeywordsResultResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        listOfSearchTrendingKeywordDTOAdapter.toJson(writer, value.keywords)
        writer.name("extra")
        categorizedTrendingKeywordsResultExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    /**
     * The argument is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultResultDTO").append(')')
    }
}
