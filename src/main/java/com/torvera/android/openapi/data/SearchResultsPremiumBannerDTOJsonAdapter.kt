/*
 * Converts between JSON objects and SearchResultsPremiumBannerDTO through Moshi's streaming API.
 * Delegate adapters for the type marker and for the list of banner items are obtained once from
 * the Moshi passed to the constructor and reused on every call. fromJson accepts keys in any
 * order, skips unknown ones and checks the required fields after the object ends; toJson writes
 * both fields in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchResultsPremiumBannerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsPremiumBannerDTO>() {
    /**
     * selectName returns 0 for type and 1 for result, matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "result")

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
            moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

    /**
     * newParameterizedType carries the element type, so each list entry is read by the
     * SearchResultsPremiumBannerItemDTO adapter, which in turn requires an image.
     */
    private val listOfSearchResultsPremiumBannerItemDTOAdapter:
            JsonAdapter<List<SearchResultsPremiumBannerItemDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchResultsPremiumBannerItemDTO::class.java), emptySet(), "result")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("SearchResultsPremiumBannerDTO").append(')') }

    override fun fromJson(reader: JsonReader): SearchResultsPremiumBannerDTO {
        reader.beginObject()
        var type: SearchResultsItemTypeDTO? = null
        var result: List<SearchResultsPremiumBannerItemDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws immediately, and a repeated key keeps its
                // last value.
                0 -> type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> result = listOfSearchResultsPremiumBannerItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":...,"extra":1} skips extra and then throws missingProperty for result,
        // because result is still null. An empty result array is accepted, since only null is
        // checked.
        return SearchResultsPremiumBannerDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsPremiumBannerDTO?) {
        // Only non-null values are written; a null must be handled by a nullSafe() wrapper around
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("result")
        listOfSearchResultsPremiumBannerItemDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
