/*
 * Converts AppConfigDTO to and from a JSON object with a single update_guidance key, and hands the
 * value itself to the enum adapter that Moshi supplies. fromJson walks every key and keeps the
 * guidance it finds. Only after the object closes does it check that the key was seen, so
 * surrounding keys and their order do not matter. toJson always writes exactly that one key.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.AppConfigDTO.UpdateGuidance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AppConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigDTO>() {
    /**
     * selectName returns 0 for update_guidance and -1 for any other key, which the when below
     * relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_guidance")

    private val updateGuidanceAdapter: JsonAdapter<UpdateGuidance> =
        moshi.adapter(UpdateGuidance::class.java, emptySet(), "updateGuidance")

    override fun fromJson(reader: JsonReader): AppConfigDTO {
        var updateGuidance: UpdateGuidance? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once. A repeated key overwrites the
                    // earlier value, so the last one wins.
                    updateGuidance = updateGuidanceAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "updateGuidance", "update_guidance",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfigDTO(
            updateGuidance = updateGuidance ?: throw missingProperty(
                "updateGuidance", "update_guidance", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_guidance")
        updateGuidanceAdapter.toJson(writer, value.updateGuidance)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of GeneratedJsonAdapter(AppConfigDTO).
     */
    override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AppConfigDTO").append(')')
    }
}
