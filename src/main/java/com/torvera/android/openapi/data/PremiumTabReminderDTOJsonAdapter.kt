/*
 * Reads and writes PremiumTabReminderDTO as a JSON object holding the one required
 * show_premium_tab_reminder boolean. fromJson calls beginObject before the name loop and endObject
 * after it, so a caller reading a surrounding object continues at the right token. The DTO is
 * built only after the loop ends. toJson mirrors this with a fixed one-key layout.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PremiumTabReminderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumTabReminderDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show_premium_tab_reminder")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "showPremiumTabReminder"
    )

    override fun fromJson(reader: JsonReader): PremiumTabReminderDTO {
        reader.beginObject()
        var showPremiumTabReminder: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showPremiumTabReminder = booleanAdapter.fromJson(
                    reader
                )
                    ?: throw unexpectedNull(
                        "showPremiumTabReminder", "show_premium_tab_reminder", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next name,
                    // so hasNext sees the right token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, fails here with missingProperty.
        return PremiumTabReminderDTO(
            showPremiumTabReminder = showPremiumTabReminder
                ?: throw missingProperty(
                "showPremiumTabReminder",
                "show_premium_tab_reminder",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumTabReminderDTO?) {
        // Null values are rejected here; a caller that must write null has to wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_premium_tab_reminder")
        booleanAdapter.toJson(writer, value.showPremiumTabReminder)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PremiumTabReminderDTO")
        append(')')
    }
}
