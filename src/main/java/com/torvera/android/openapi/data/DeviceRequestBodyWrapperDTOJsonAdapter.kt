/*
 * Reads and writes DeviceRequestBodyWrapperDTO as a JSON object whose single device key holds a
 * nested device body. That body is handed to the DeviceRequestBodyDTO adapter obtained from Moshi.
 * fromJson keeps the value in a local until the object ends and then builds the wrapper, while
 * toJson writes one device entry.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device"
    )

    private val deviceRequestBodyDTOAdapter: JsonAdapter<DeviceRequestBodyDTO> = moshi.adapter(
        DeviceRequestBodyDTO::class.java,
        emptySet(),
        "device"
    )

    override fun fromJson(reader: JsonReader): DeviceRequestBodyWrapperDTO {
        var device:DeviceRequestBodyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName yields 0 only for device; a null device fails at once, while an
                // absent one fails after endObject through missingProperty.
                0 -> device = deviceRequestBodyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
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
        return DeviceRequestBodyWrapperDTO(
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceRequestBodyWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceRequestBodyDTOAdapter.toJson(writer, value_.device)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the built string: 21 prefix characters, 27 for the type name and
     * one parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeviceRequestBodyWrapperDTO").append(')')
    }
}
