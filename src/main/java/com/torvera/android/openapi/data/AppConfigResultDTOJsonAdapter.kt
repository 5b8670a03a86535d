/*
 * Reads and writes AppConfigResultDTO as a JSON object holding a single result key. The nested
 * object goes to the AppConfigDTO adapter that Moshi supplies, so errors inside it come from that
 * adapter. Unknown keys are skipped, and the presence of result is checked only after the object
 * ends.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AppConfigResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val appConfigDTOAdapter: JsonAdapter<AppConfigDTO> =
        moshi.adapter(AppConfigDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): AppConfigResultDTO {
        var result: AppConfigDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here. If result appears twice, the later object replaces
                    // the earlier one.
                    result = appConfigDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "result", "result",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfigResultDTO(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        appConfigDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 40 is the length of GeneratedJsonAdapter(AppConfigResultDTO).
     */
    override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AppConfigResultDTO").append(')')
    }
}
