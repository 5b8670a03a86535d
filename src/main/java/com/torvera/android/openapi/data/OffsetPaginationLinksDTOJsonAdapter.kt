/*
 * Converts OffsetPaginationLinksDTO to and from JSON, reading the next and prev keys in any order.
 * One nested adapter, taken from the Moshi instance when the adapter is built, is shared by
 * fromJson and toJson for both links. fromJson fills two local variables while it scans the object
 * and builds the DTO only after the object closes.
 */
package com.torvera.android.openapi.data

class OffsetPaginationLinksDTOJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.torvera.android.openapi.data.OffsetPaginationLinksDTO>() {
    /**
     * selectName returns an index into this list, so 0 means next and 1 means prev; the when
     * branches below must keep this order.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("next", "prev")

    /**
     * Both fields have the same nullable type, so one adapter serves both of them.
     */
    private val nullableOffsetPaginationLinkDTOAdapter: com.squareup.moshi.JsonAdapter<com.torvera.android.openapi.data.OffsetPaginationLinkDTO?> = moshi.adapter(com.torvera.android.openapi.data.OffsetPaginationLinkDTO::class.java, emptySet(), "next")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.torvera.android.openapi.data.OffsetPaginationLinksDTO {
        // Both locals start null, so a key missing from the JSON leaves that link null instead of
        // failing.
        var next: com.torvera.android.openapi.data.OffsetPaginationLinkDTO? = null
        var prev: com.torvera.android.openapi.data.OffsetPaginationLinkDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> {
                    // next
                    next = nullableOffsetPaginationLinkDTOAdapter.fromJson(reader)
                }
                1 -> {
                    // prev
                    prev = nullableOffsetPaginationLinkDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is dropped together with its whole value, nested objects
                    // included, so extra fields from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.torvera.android.openapi.data.OffsetPaginationLinksDTO(
            next = next,            prev = prev        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.torvera.android.openapi.data.OffsetPaginationLinksDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        // Keys are always written in the fixed order next then prev, whatever order they were read
        // in.
        nullableOffsetPaginationLinkDTOAdapter.toJson(writer, value_.next)
        writer.name("prev")
        nullableOffsetPaginationLinkDTOAdapter.toJson(writer, value_.prev)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("OffsetPaginationLinksDTO").append(')')
        }
}
