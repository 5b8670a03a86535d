/*
 * Maps SearchResultsTitleDTO to a JSON object with the required keys type, title and section, each
 * decoded by a delegate adapter that is looked up once from Moshi at construction. fromJson walks
 * the keys in any order into nullable locals, then builds the DTO after the closing brace. A JSON
 * null is reported through unexpectedNull and an absent key through missingProperty. toJson emits
 * type, title and section in that fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultsTitleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsTitleDTO>() {
    /**
     * Positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "section")

    private val searchResultsItemTypeDTOAdapter:
            JsonAdapter<SearchResultsItemTypeDTO> = moshi.adapter(SearchResultsItemTypeDTO::class.java,
            emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val sectionAdapter: JsonAdapter<SearchResultsTitleDTO.Section> =
            moshi.adapter(SearchResultsTitleDTO.Section::class.java, emptySet(), "section")

    override fun fromJson(reader: JsonReader): SearchResultsTitleDTO {
        var type: SearchResultsItemTypeDTO? = null
        var title: String? = null
        var section: SearchResultsTitleDTO.Section? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> section = sectionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("section", "section", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchResultsTitleDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                section = section ?: throw Util.missingProperty("section", "section", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsTitleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("section")
        sectionAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    /**
     * 43 is 21 for the prefix, plus 21 for SearchResultsTitleDTO, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("SearchResultsTitleDTO").append(')') }
}
