/*
 * Converts NotificationPreferenceCardDTO to and from a JSON object with three required string
 * members. One string adapter from Moshi serves all three fields, and each JSON key is paired with
 * its Kotlin property name in error messages. Values are collected in nullable locals during the
 * loop and checked only after endObject, so a missing key is reported even when the others were
 * present.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationPreferenceCardDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationPreferenceCardDTO>() {
    /**
     * Option indices 0, 1 and 2 match the order of the when branches in fromJson; reordering one
     * without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("leading_text", "details", "button_text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "leadingText")

    override fun fromJson(reader: JsonReader): NotificationPreferenceCardDTO {
        var leadingText: String? = null
        var details: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"leading_text":"A","details":null,...} throws at the details
                // branch, before button_text is read.
                0 -> leadingText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leadingText", "leading_text", reader)
                1 -> details = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("details", "details", reader)
                2 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonText", "button_text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in property order, so with all three keys missing the error names
        // leadingText.
        return NotificationPreferenceCardDTO(
            leadingText = leadingText ?: throw Util.missingProperty("leadingText", "leading_text", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationPreferenceCardDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leading_text")
        stringAdapter.toJson(writer, value_.leadingText)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }

    /**
     * 51 = 21 + 29 for the class name + 1.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("NotificationPreferenceCardDTO").append(')')
    }
}
