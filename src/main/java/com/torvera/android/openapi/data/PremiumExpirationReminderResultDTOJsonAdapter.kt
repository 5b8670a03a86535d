/*
 * Converts between JSON objects and PremiumExpirationReminderResultDTO, handing the nested payload
 * to a PremiumExpirationReminderDTO adapter that it fetches from Moshi once, at construction.
 * Reading walks the object's keys once. It keeps the value under "result", skips every other key,
 * and builds the DTO only after the closing brace. Writing always emits exactly one "result" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PremiumExpirationReminderResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumExpirationReminderResultDTO>() {
    /**
     * In fromJson, selectName returns index 0 for "result"; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val premiumExpirationReminderDTOAdapter: JsonAdapter<PremiumExpirationReminderDTO> =
            moshi.adapter<PremiumExpirationReminderDTO>(PremiumExpirationReminderDTO::class.java,
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): PremiumExpirationReminderResultDTO {
        var result: PremiumExpirationReminderDTO? = null
        reader.beginObject()
        while (reader.hasNext())  {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here rather than being stored. If the key appears
                // twice, the later value overwrites the earlier one.
                0 -> result = premiumExpirationReminderDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "result", for example {}, reaches this point with result still null
        // and fails with a missing-property error.
        return PremiumExpirationReminderResultDTO(
                result = result ?: throw missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PremiumExpirationReminderResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        premiumExpirationReminderDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PremiumExpirationReminderResultDTO").append(')')
    }
}
