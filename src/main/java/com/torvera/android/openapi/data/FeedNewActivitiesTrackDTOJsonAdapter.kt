/*
 * Converts FeedNewActivitiesTrackDTO to and from JSON, where both keys are optional. fromJson
 * records in a bit mask which keys appeared. When both appeared it calls the primary constructor
 * directly. Otherwise it calls the defaults constructor, found by reflection, so absent fields
 * take their declared defaults. That reflected constructor is cached in a volatile field shared
 * across calls.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedNewActivitiesTrackDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedNewActivitiesTrackDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed_item_id", "feed_item_types")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "feedItemId")
    override fun toString(): String = "GeneratedJsonAdapter(FeedNewActivitiesTrackDTO)"
    @Volatile
    private var constructorRef: Constructor<FeedNewActivitiesTrackDTO>? = null

    override fun fromJson(reader: JsonReader): FeedNewActivitiesTrackDTO {
        var feedItemId: String? = null
        var feedItemTypes: String? = null
        // mask0 starts as all ones, and reading a key clears its bit: bit 0 for feed_item_id and
        // bit 1 for feed_item_types. A bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as present, so its bit is
                    // cleared.
                    feedItemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    feedItemTypes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is all ones with bits 0 and 1 cleared, meaning both keys were seen. If only
        // feed_item_id arrives, mask0 is 0xfffffffe and the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            FeedNewActivitiesTrackDTO(
                feedItemId = feedItemId,
                feedItemTypes = feedItemTypes
            )
        } else {
            // The lookup matches two String parameters, the Int mask and the marker type.
            // Concurrent first calls may each do the lookup, and the field keeps whichever one is
            // stored last.
            val localConstructor = constructorRef ?:
                FeedNewActivitiesTrackDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                feedItemId,
                feedItemTypes,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always named, and each value goes to the nullable adapter even when it is
     * null.
     */
    override fun toJson(writer: JsonWriter, value: FeedNewActivitiesTrackDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_item_id")
        nullableStringAdapter.toJson(writer, value.feedItemId)
        writer.name("feed_item_types")
        nullableStringAdapter.toJson(writer, value.feedItemTypes)
        writer.endObject()
    }
}
