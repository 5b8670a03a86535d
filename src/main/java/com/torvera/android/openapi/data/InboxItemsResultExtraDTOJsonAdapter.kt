/*
 * Reads and writes InboxItemsResultExtraDTO as a JSON object with the keys total_count, links and
 * notification_preference_card. Each value goes to a per-type adapter taken from the Moshi
 * instance at construction. fromJson collects fields in any key order into nullable locals and
 * builds the object only after endObject. toJson writes all three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemsResultExtraDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemsResultExtraDTO>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must follow this order. A new key needs both an entry here and a branch with its
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "notification_preference_card")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalCount")

    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> = moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

    private val nullableNotificationPreferenceCardDTOAdapter: JsonAdapter<NotificationPreferenceCardDTO?> = moshi.adapter(NotificationPreferenceCardDTO::class.java, emptySet(), "notificationPreferenceCard")

    override fun fromJson(reader: JsonReader): InboxItemsResultExtraDTO {
        reader.beginObject()
        var totalCountInt_: Int? = null
        var linksOffsetPaginationLinksDTO: OffsetPaginationLinksDTO? = null
        var notificationPreferenceCardNotificationPreferenceCardDTO: NotificationPreferenceCardDTO? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value. A repeated known
            // key overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for total_count is rejected at once and never reaches the
                // constructor.
                0 -> totalCountInt_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                1 -> linksOffsetPaginationLinksDTO = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                // An explicit null and an absent key both leave the card null. Only total_count
                // and links are required.
                2 -> notificationPreferenceCardNotificationPreferenceCardDTO = nullableNotificationPreferenceCardDTOAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"links": {...}} with no total_count throws missingProperty naming both
        // totalCount and total_count.
        return InboxItemsResultExtraDTO(totalCount = totalCountInt_ ?: throw Util.missingProperty("totalCount", "total_count", reader), links = linksOffsetPaginationLinksDTO ?: throw Util.missingProperty("links", "links", reader), notificationPreferenceCard = notificationPreferenceCardNotificationPreferenceCardDTO)
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemsResultExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("notification_preference_card")
        nullableNotificationPreferenceCardDTOAdapter.toJson(writer, value_.notificationPreferenceCard)
        writer.endObject()
    }

    /**
     * The initial capacity of 46 is the exact output length: 21 for the prefix, 24 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("InboxItemsResultExtraDTO").append(')') }
}
