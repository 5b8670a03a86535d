/*
 * Parses and writes PremiumTabReminderResultDTO, whose only key, result, holds a nested object.
 * The nested value is handed to the PremiumTabReminderDTO adapter obtained from Moshi at
 * construction, so the inner key rules are enforced there, while this adapter only checks that
 * result is present and non-null. Example: {"result":{"show_premium_tab_reminder":true}} yields a
 * DTO wrapping showPremiumTabReminder = true.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PremiumTabReminderResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumTabReminderResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Looked up once per adapter instance and reused for every read and write.
     */
    private val premiumTabReminderDTOAdapter: JsonAdapter<PremiumTabReminderDTO> =
        moshi.adapter(
            PremiumTabReminderDTO::class.java, emptySet(), "result"
        )

    override fun fromJson(reader: JsonReader): PremiumTabReminderResultDTO {
        reader.beginObject()
        var result: PremiumTabReminderDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole inner object, braces included.
                0 -> result = premiumTabReminderDTOAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PremiumTabReminderResultDTO(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumTabReminderResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The delegate writes the inner object between the result name and this endObject.
        premiumTabReminderDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PremiumTabReminderResultDTO")
        append(')')
    }
}
