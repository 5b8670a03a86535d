/*
 * Converts between JSON and CategorizedTrendingKeywordsResultDTO, reading or writing one object
 * with a single "result" key. The list inside is handled by a list adapter obtained once from the
 * supplied Moshi, so each element is parsed by whatever adapter Moshi has for the inner entry
 * type. Reading fails unless the key is present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorizedTrendingKeywordsResultDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<CategorizedTrendingKeywordsResultDTO>() {

    /**
     * Index 0 here is the case chosen in fromJson, so adding names shifts the indices the when
     * matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfCategorizedTrendingKeywordsResultResultInnerDTOAdapter:
            JsonAdapter<List<CategorizedTrendingKeywordsResultResultInnerDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CategorizedTrendingKeywordsResultResultInnerDTO::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultDTO {
        var result: List<CategorizedTrendingKeywordsResultResultInnerDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "result" throws at once, and a repeated key simply replaces the
                // earlier list.
                0 -> result = listOfCategorizedTrendingKeywordsResultResultInnerDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so they are lost on a read-then-write round trip.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is only detected after the whole object is read: {} or {"other":1} both
        // throw a missing-property error here.
        return CategorizedTrendingKeywordsResultDTO(result = result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CategorizedTrendingKeywordsResultDTO?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        listOfCategorizedTrendingKeywordsResultResultInnerDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(58).append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultDTO").append(')').toString()
    }
}
