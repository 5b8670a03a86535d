/*
 * Reads and writes SearchTopCooksnappedRecipesResultDTO as a JSON object with result and extra
 * keys. Each value is handed to the adapter that Moshi provides for its type, so every recipe in
 * the list goes through the SearchTopCooksnappedRecipeDTO rules. A missing or null value for
 * either key makes fromJson throw.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchTopCooksnappedRecipesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchTopCooksnappedRecipesResultDTO>() {
    /**
     * The when branches 0 and 1 follow this order, so inserting a key here requires renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * List adapter for the parameterized type, whose per-element decoding is done by Moshi's
     * adapter for SearchTopCooksnappedRecipeDTO; an empty JSON array gives an empty list.
     */
    private val listOfSearchTopCooksnappedRecipeDTOAdapter:
            JsonAdapter<List<SearchTopCooksnappedRecipeDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchTopCooksnappedRecipeDTO::class.java), emptySet(), "result")

    private val searchTopCooksnappedRecipesExtraDTOAdapter:
            JsonAdapter<SearchTopCooksnappedRecipesExtraDTO> =
            moshi.adapter(SearchTopCooksnappedRecipesExtraDTO::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "SearchTopCooksnappedRecipesResultDTO" + ")"

    /**
     * An error inside any recipe element surfaces from the list adapter call, so the whole result
     * fails rather than dropping that element.
     */
    override fun fromJson(reader: JsonReader): SearchTopCooksnappedRecipesResultDTO {
        var result: List<SearchTopCooksnappedRecipeDTO>? = null
        var extra: SearchTopCooksnappedRecipesExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = listOfSearchTopCooksnappedRecipeDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                1 -> {
                    extra = searchTopCooksnappedRecipesExtraDTOAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so key order in the input does not matter; only absence fails
        // here.
        if (result == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        if (extra == null) {
            throw Util.missingProperty("extra", "extra", reader)
        }
        return SearchTopCooksnappedRecipesResultDTO(
                result = result,
                extra = extra
                )
    }

    /**
     * Writes result before extra regardless of input order, and a null value throws before
     * anything is written.
     */
    override fun toJson(writer: JsonWriter, value: SearchTopCooksnappedRecipesResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfSearchTopCooksnappedRecipeDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        searchTopCooksnappedRecipesExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
