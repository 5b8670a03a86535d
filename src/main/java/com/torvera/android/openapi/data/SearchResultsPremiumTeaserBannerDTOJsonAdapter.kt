/*
 * Reads and writes SearchResultsPremiumTeaserBannerDTO as a JSON object with the keys type and
 * result. fromJson stores each value in a local, skips keys it does not know, and builds the
 * object only after endObject, once both keys were found. No property has a default, so the
 * constructor is called directly, with no mask or reflection.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchResultsPremiumTeaserBannerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultsPremiumTeaserBannerDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "result",
    )

    private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
        moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(),
        "type")

    /**
     * A List type built with Types.newParameterizedType carries its element class at runtime,
     * letting Moshi choose the adapter for the banner items. An empty JSON array gives an empty
     * list, which is accepted.
     */
    private val listOfSearchResultsPremiumTeaserBannerItemDTOAdapter:
            JsonAdapter<List<SearchResultsPremiumTeaserBannerItemDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchResultsPremiumTeaserBannerItemDTO::class.java), emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): SearchResultsPremiumTeaserBannerDTO {
        var type: SearchResultsItemTypeDTO? = null
        var result: List<SearchResultsPremiumTeaserBannerItemDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = this.searchResultsItemTypeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                // A JSON null for result throws unexpectedNull, because the property is a non-null
                // list.
                1 -> result =
                    this.listOfSearchResultsPremiumTeaserBannerItemDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If type or result never appeared, missingProperty throws here, after the whole object
        // has been consumed; type is checked first.
        return SearchResultsPremiumTeaserBannerDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsPremiumTeaserBannerDTO?) {
        // Nullable values must be wrapped with nullSafe(); this adapter never writes JSON null for
        // the object.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe()"
                    + " to write nullable values.")

        writer.beginObject()
        writer.name("type")
        this.searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("result")
        this.listOfSearchResultsPremiumTeaserBannerItemDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(57)
            .append("GeneratedJsonAdapter(")
            .append("SearchResultsPremiumTeaserBannerDTO").append(')')
                    .toString()
}
