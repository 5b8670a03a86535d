/*
 * Reads and writes SearchResultsYourSearchedRecipesDTO as a JSON object with Moshi. Four delegate
 * adapters, one per field type, are obtained from Moshi once at construction and reused on every
 * call. fromJson gathers values into nullable locals while it walks the keys, then checks all four
 * at the end. toJson emits type, title, items and has_more in that fixed order. The Kotlin
 * property hasMore is stored under the JSON key has_more, so error messages carry both names.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultsYourSearchedRecipesDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsYourSearchedRecipesDTO>() {

    /**
     * Positions 0 to 3 here are the selectName results that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "items",
            "has_more")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfYourSearchedRecipesItemDTOAdapter:
            JsonAdapter<List<YourSearchedRecipesItemDTO>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, YourSearchedRecipesItemDTO::class.java), emptySet(), "items")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasMore")

    override fun fromJson(reader: JsonReader): SearchResultsYourSearchedRecipesDTO {
        var type: SearchResultsItemTypeDTO? = null
        var title: String? = null
        var items: List<YourSearchedRecipesItemDTO>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                2 -> items = listOfYourSearchedRecipesItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                // For input {"type":…,"title":"A","items":[],"has_more":null} this branch throws
                // unexpectedNull, whereas leaving has_more out throws missingProperty after the
                // loop.
                3 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore", "has_more", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are discarded together with their full value, so extra
                    // fields in the input do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop to consume the closing brace before the object is built,
        // which leaves the reader at the next token for the caller.
        reader.endObject()
        return SearchResultsYourSearchedRecipesDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsYourSearchedRecipesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("items")
        listOfYourSearchedRecipesItemDTOAdapter.toJson(writer, value_.items)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("SearchResultsYourSearchedRecipesDTO").append(')')
    }
}
