/*
 * Converts SeenFeedItemsDTO to and from a one-key JSON object. The list goes through a Moshi list
 * adapter that hands each element to the SeenFeedItemDTO adapter. The key is required and may not
 * be null, though an empty array is accepted as an empty list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SeenFeedItemsDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeenFeedItemsDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("seen_feed_items")

    /**
     * Built from a parameterized List type, so Moshi looks up the SeenFeedItemDTO adapter for the
     * elements.
     */
    private val listOfSeenFeedItemDTOAdapter: JsonAdapter<List<SeenFeedItemDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SeenFeedItemDTO::class.java),
            emptySet(), "seenFeedItems")

    public override fun fromJson(reader: JsonReader): SeenFeedItemsDTO {
        var seenFeedItems: List<SeenFeedItemDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An error inside any single element fails the whole read, and nothing partial is
                // returned.
                0 -> seenFeedItems = listOfSeenFeedItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("seenFeedItems", "seen_feed_items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeenFeedItemsDTO(
            seenFeedItems = seenFeedItems ?: throw Util.missingProperty("seenFeedItems",
                    "seen_feed_items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeenFeedItemsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seen_feed_items")
        listOfSeenFeedItemDTOAdapter.toJson(writer, value_.seenFeedItems)
        writer.endObject()
    }

    /**
     * Capacity 38 is 21 prefix characters, plus 16 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SeenFeedItemsDTO").append(')')
    }
}
