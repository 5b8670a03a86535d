/*
 * Maps a JSON object holding one required eligible_for_free_trial boolean to and from
 * PremiumServiceSkusResultExtraDTO with Moshi's streaming reader and writer. fromJson loops over
 * the object's names, parses the matching one through the boolean adapter, skips every other name,
 * and builds the DTO only after the object is closed. toJson writes the single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PremiumServiceSkusResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumServiceSkusResultExtraDTO>() {
    /**
     * selectName returns 0 for eligible_for_free_trial, its position in this table, and -1 for any
     * other name; the when branches below depend on that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eligible_for_free_trial")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "eligibleForFreeTrial"
    )

    override fun fromJson(reader: JsonReader): PremiumServiceSkusResultExtraDTO {
        reader.beginObject()
        var eligibleForFreeTrial: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> eligibleForFreeTrial = booleanAdapter.fromJson(
                    reader
                )
                    ?: throw unexpectedNull(
                        "eligibleForFreeTrial", "eligible_for_free_trial", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here instead of defaulting to false.
        return PremiumServiceSkusResultExtraDTO(
            eligibleForFreeTrial = eligibleForFreeTrial
                ?: throw missingProperty(
                "eligibleForFreeTrial",
                "eligible_for_free_trial",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumServiceSkusResultExtraDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligible_for_free_trial")
        booleanAdapter.toJson(writer, value.eligibleForFreeTrial)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PremiumServiceSkusResultExtraDTO")
        append(')')
    }
}
