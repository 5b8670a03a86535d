/*
 * Reads and writes PremiumExpirationReminderDTO, where only type is required and title and sku may
 * be null or absent. Both strings share one nullable String adapter, so unlike the enum field they
 * skip the unexpectedNull check. fromJson builds the DTO after the object closes, and toJson
 * writes all three keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PremiumExpirationReminderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumExpirationReminderDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "title",
            "sku")

    private val typeAdapter: JsonAdapter<PremiumExpirationReminderDTO.Type> =
            moshi.adapter(PremiumExpirationReminderDTO.Type::class.java, emptySet(), "type")

    /**
     * Declared as JsonAdapter<String?>, so fromJson returns null for a JSON null rather than
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PremiumExpirationReminderDTO {
        var type: PremiumExpirationReminderDTO.Type? = null
        var title: String? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // Both an explicit "title": null and an absent title leave title as null, so the
                // two cases cannot be told apart after decoding.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> sku = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type has a missingProperty check; {"type":"premium/expiration_reminder"} alone
        // decodes, with title and sku null.
        return PremiumExpirationReminderDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                title = title,
                sku = sku
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumExpirationReminderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        // A null title goes to the nullable adapter and is written as JSON null; whether the key
        // then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PremiumExpirationReminderDTO").append(')')
    }
}
