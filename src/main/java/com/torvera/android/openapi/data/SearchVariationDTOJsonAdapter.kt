/*
 * Converts SearchVariationDTO to and from a JSON object with the keys type, query, suggestion_type
 * and title, all required and non-null. fromJson collects each known key into a local, skips other
 * keys, and builds the DTO only after the object closes. toJson writes the four keys in the same
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SearchVariationDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchVariationDTO>() {
    /**
     * Indices 0 to 3 of these names are the branch numbers in fromJson, so the two lists must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "query", "suggestion_type", "title")
    private val typeAdapter: JsonAdapter<SearchVariationDTO.Type> =
        moshi.adapter(SearchVariationDTO.Type::class.java, emptySet(), "type")
    /**
     * One String adapter serves query, suggestion_type and title alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun fromJson(reader: JsonReader): SearchVariationDTO {
        reader.beginObject()
        var type: SearchVariationDTO.Type? = null
        var query: String? = null
        var suggestionType: String? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

                1 ->
                    query = stringAdapter.fromJson(reader) ?: throw unexpectedNull("query", "query", reader)

                // Error messages carry both the Kotlin name suggestionType and the JSON name
                // suggestion_type.
                2 ->
                    suggestionType =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("suggestionType", "suggestion_type", reader)

                3 ->
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)

                -1 -> {
                    // Unknown keys are skipped whole, so
                    // {"type":"search_variation","query":"a","suggestion_type":"b","title":"c","x":1}
                    // still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key given as null has already failed in the loop, so only keys never seen fail here;
        // for example, leaving out title throws missingProperty for title.
        return SearchVariationDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            query = query ?: throw missingProperty("query", "query", reader),
            suggestionType = suggestionType ?: throw missingProperty("suggestionType", "suggestion_type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchVariationDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("suggestion_type")
        stringAdapter.toJson(writer, value_.suggestionType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchVariationDTO)"
}
