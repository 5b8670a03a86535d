/*
 * Maps a JSON object with a single result key to DeviceResultDTO, passing the nested value to the
 * DeviceDTO adapter from Moshi. Parsing collects result while scanning keys and skips unknown
 * ones. It builds the DTO only after the object closes, and writing emits the single result entry.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result"
    )

    private val deviceDTOAdapter: JsonAdapter<DeviceDTO> = moshi.adapter(
        DeviceDTO::class.java,
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): DeviceResultDTO {
        // Stays null until a result key is read; if the key repeats, the last value wins, and if
        // it never appears, missingProperty is thrown at the end.
        var result_:DeviceDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_ = deviceDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceResultDTO(
            result = result_ ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        deviceDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 37 matches the built string's length: 21 for the prefix, 15 for DeviceResultDTO and one for
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeviceResultDTO").append(')')
    }
}
