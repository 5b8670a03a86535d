package com.torvera.android.openapi.data

import ce0.AnnotationUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mc0.JsonErrors

class CategorizedTrendingKeywordsResultResultInnerDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<CategorizedTrendingKeywordsResultResultInnerDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("keywords", "extra")

    private val listOfSearchTrendingKeywordDTOAdapter: JsonAdapter<List<SearchTrendingKeywordDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchTrendingKeywordDTO::class.java), AnnotationUtil.emptySet(), "keywords")

    private val categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter:
            JsonAdapter<CategorizedTrendingKeywordsResultResultInnerExtraDTO> = moshi.adapter(CategorizedTrendingKeywordsResultResultInnerExtraDTO::class.java,
            AnnotationUtil.emptySet(), "extra")

    override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultResultInnerDTO {
        // Both start null so the checks after the loop can tell that a field never appeared.
        var keywords: List<SearchTrendingKeywordDTO>? = null
        var extra: CategorizedTrendingKeywordsResultResultInnerExtraDTO? = null
        reader.c()
        
        while (reader.s()) {
            when (reader.o0(options)) {
                // Null is rejected inside the loop, but absence is only detected after all names
                // are read.
                0 -> keywords = listOfSearchTrendingKeywordDTOAdapter.fromJson(reader) ?: throw
                JsonErrors.unexpectedNull("keywords", "keywords", reader)
                1 -> extra = categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter.fromJson(reader) ?: throw
                JsonErrors.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.H0()
                }
            }
        }
        reader.m()
        // If both fields are missing, only keywords is reported, because it is checked first.
        return CategorizedTrendingKeywordsResultResultInnerDTO(keywords = keywords ?:
                throw JsonErrors.missingProperty("keywords", "keywords", reader), extra = extra ?: throw JsonErrors.missingProperty("extra", "extra", reader)) 
    }

    override fun toJson(writer: JsonWriter, value_: CategorizedTrendingKeywordsResultResultInnerDTO?) {
        if (value_ == null)
        // Writing null needs nullSafe(); without it this throws.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        // Fields are always written in this order, keywords then extra.
        writer.i()
        writer.F("keywords")
        listOfSearchTrendingKeywordDTOAdapter.toJson(writer, value_.keywords)
        writer.F("extra")
        categorizedTrendingKeywordsResultResultInnerExtraDTOAdapter.toJson(writer, value_.extra)
        writer.w()
    }

    override fun toString(): String {
        // 69 = 21 for the prefix + 47 for the class name + 1 for the closing bracket.
        return StringBuilder(69).append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultResultInnerDTO").append(')').toString()
    }
}
