/*
 * Converts SearchResultsSpellingSuggestionDTO to and from a JSON object with the keys type, text
 * and suggestion_type, all three required and non-null. fromJson accepts the keys in any order and
 * stores each in a nullable local; if a key repeats, the last value wins. It builds the DTO only
 * after the object closes, so an absent key and a JSON null fail with different errors. toJson
 * writes the three keys in a fixed order through the same delegate adapters that fromJson reads
 * with, and those adapters are looked up from Moshi once, at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultsSpellingSuggestionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsSpellingSuggestionDTO>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text",
            "suggestion_type")

    private val searchResultsItemTypeDTOAdapter:
            JsonAdapter<SearchResultsItemTypeDTO> = moshi.adapter(SearchResultsItemTypeDTO::class.java,
            emptySet(), "type")

    /**
     * Serves both text and suggestion_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    override fun fromJson(reader: JsonReader): SearchResultsSpellingSuggestionDTO {
        var type: SearchResultsItemTypeDTO? = null
        var text: String? = null
        var suggestionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                2 -> suggestionType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestionType", "suggestion_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value of the unknown name just dropped, because selectName leaves
                    // an unmatched name unconsumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchResultsSpellingSuggestionDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                suggestionType = suggestionType ?: throw Util.missingProperty("suggestionType",
                        "suggestion_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsSpellingSuggestionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("suggestion_type")
        stringAdapter.toJson(writer, value_.suggestionType)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("SearchResultsSpellingSuggestionDTO").append(')') }
}
