/*
 * Reads and writes one category entry object with "keywords" and "extra" keys. Each key is
 * delegated to an adapter taken from Moshi when this adapter is built: a list adapter for the
 * keywords and an object adapter for the extra block, which handle their own nested types. Keys
 * may arrive in any order, but both must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorizedTrendingKeywordsResultResultInnerDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<CategorizedTrendingKeywordsResultResultInnerDTO>() {

    /**
     * Option order fixes the indices: 0 is keywords and 1 is extra.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "extra")

    private val listOfSearchTrendingKeywordDTOAdapter: JsonAdapter<List<SearchTrendingKeywordDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchTrendingKeywordDTO::class.java), emptySet(), "keywords")

    private val categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter:
            JsonAdapter<CategorizedTrendingKeywordsResultResultInnerExtraDTO> = moshi.adapter(CategorizedTrendingKeywordsResultResultInnerExtraDTO::class.java,
            emptySet(), "extra")

    override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultResultInnerDTO {
        // Locals stay null until their key is seen, so null after the loop means the key was
        // missing.
        var keywords: List<SearchTrendingKeywordDTO>? = null
        var extra: CategorizedTrendingKeywordsResultResultInnerExtraDTO? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately, before the rest of the object is read.
                0 -> keywords = listOfSearchTrendingKeywordDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("keywords", "keywords", reader)
                1 -> extra = categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader at the next key even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object missing both keys reports keywords, not
        // extra.
        return CategorizedTrendingKeywordsResultResultInnerDTO(keywords = keywords ?:
                throw Util.missingProperty("keywords", "keywords", reader), extra = extra ?: throw Util.missingProperty("extra", "extra", reader)) 
    }

    override fun toJson(writer: JsonWriter, value_: CategorizedTrendingKeywordsResultResultInnerDTO?) {
        if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("keywords")
        listOfSearchTrendingKeywordDTOAdapter.toJson(writer, value_.keywords)
        writer.name("extra")
        categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(69).append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultResultInnerDTO").append(')').toString()
    }
}
