/*
 * Reads and writes MerbowVideoRequestBodyDTO as a one-key JSON object, passing the "resource"
 * value to the enum adapter obtained from the given Moshi. fromJson holds the value in a nullable
 * local until the object closes, then requires it. toJson writes only that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MerbowVideoRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerbowVideoRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resource")

    private val resourceAdapter: JsonAdapter<MerbowVideoRequestBodyDTO.Resource> =
        moshi.adapter(MerbowVideoRequestBodyDTO.Resource::class.java, emptySet(), "resource")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerbowVideoRequestBodyDTO)"
    }

    override fun fromJson(reader: JsonReader): MerbowVideoRequestBodyDTO {
        reader.beginObject()
        var resource: MerbowVideoRequestBodyDTO.Resource? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once. A string that matches no enum constant's @Json
                // name fails inside resourceAdapter.
                0 -> resource = resourceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resource", "resource", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value must also be consumed so the reader stops at the
                    // next name. For example, in {"extra":[1],"resource":"step_attachments"} the
                    // array is skipped and "resource" then matches index 0.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerbowVideoRequestBodyDTO(
            resource = resource ?:
            throw Util.missingProperty("resource", "resource", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerbowVideoRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }
}
