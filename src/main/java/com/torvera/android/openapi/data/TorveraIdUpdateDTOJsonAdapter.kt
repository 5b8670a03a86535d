/*
 * Converts TorveraIdUpdateDTO to and from a one-key JSON object, {"torvera_id": "..."}, using the
 * adapter Moshi resolves for String. fromJson skips every other key and rejects a null value at
 * once. An absent key is detected only after the object closes. toJson throws on a null DTO and
 * otherwise writes the single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TorveraIdUpdateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorveraIdUpdateDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("torvera_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "torveraId")

    override fun fromJson(reader: JsonReader): TorveraIdUpdateDTO {
        var torveraId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, without waiting for the end of the object. So
                    // {"torvera_id": null, "torvera_id": "a"} fails even though a later key would
                    // have supplied a string.
                    torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId",
                            "torvera_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This throws when "torvera_id" never appeared in the object.
        return TorveraIdUpdateDTO(
            torveraId = torveraId ?: throw missingProperty("torveraId", "torvera_id", reader)
        )
    }

    /**
     * The output always has exactly one key, whatever unknown keys the decoded input held.
     */
    override fun toJson(writer: JsonWriter, value: TorveraIdUpdateDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value.torveraId)
        writer.endObject()
    }

    /**
     * 40 is 21 for "GeneratedJsonAdapter(", 18 for "TorveraIdUpdateDTO" and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TorveraIdUpdateDTO").append(')')
    }
}
