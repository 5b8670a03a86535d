/*
 * Reads and writes SeenFeedItemDTO as a JSON object, handing each field to a Moshi adapter taken
 * from the Moshi instance at construction. fromJson gathers keys in any order into nullable
 * locals, then builds the DTO only after the object is closed. toJson writes all five keys in a
 * fixed order. Both directions reject null: a JSON null for any field, a missing key, or a null
 * value passed to toJson all throw.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SeenFeedItemDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeenFeedItemDTO>() {

    /**
     * The key order here fixes the indexes that selectName returns, so the when branches below
     * must stay in step with it; for example "origin" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed_item_id", "feed_item_type",
            "origin", "index", "timestamp")

    /**
     * Shared by feed_item_id and timestamp, since both are String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "feedItemId")

    private val feedItemTypeDTOAdapter: JsonAdapter<FeedItemTypeDTO> =
            moshi.adapter(FeedItemTypeDTO::class.java, emptySet(), "feedItemType")

    private val feedOriginDTOAdapter: JsonAdapter<FeedOriginDTO> =
            moshi.adapter(FeedOriginDTO::class.java, emptySet(), "origin")

    /**
     * Built for the primitive int type, so a number outside Int range fails while reading index.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "index")

    public override fun fromJson(reader: JsonReader): SeenFeedItemDTO {
        var feedItemId: String? = null
        var feedItemType: FeedItemTypeDTO? = null
        var origin: FeedOriginDTO? = null
        var index: Int? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. Keys not in options come back as -1
            // and are skipped with their value, so the reader stays positioned on the next key.
            when (reader.selectName(options)) {
                0 -> feedItemId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feedItemId", "feed_item_id", reader)
                1 -> feedItemType = feedItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feedItemType", "feed_item_type", reader)
                2 -> origin = feedOriginDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                        "origin", reader)
                3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                        reader)
                4 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so {} or an object lacking timestamp throws a
        // missing-property error that names both the Kotlin and JSON spellings.
        return SeenFeedItemDTO(
            feedItemId = feedItemId ?: throw Util.missingProperty("feedItemId", "feed_item_id", reader),
            feedItemType = feedItemType ?: throw Util.missingProperty("feedItemType", "feed_item_type",
                    reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            index = index ?: throw Util.missingProperty("index", "index", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeenFeedItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_item_id")
        stringAdapter.toJson(writer, value_.feedItemId)
        writer.name("feed_item_type")
        feedItemTypeDTOAdapter.toJson(writer, value_.feedItemType)
        writer.name("origin")
        feedOriginDTOAdapter.toJson(writer, value_.origin)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SeenFeedItemDTO").append(')')
    }
}
