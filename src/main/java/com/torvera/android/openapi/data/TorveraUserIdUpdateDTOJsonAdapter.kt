/*
 * Converts TorveraUserIdUpdateDTO to and from {"user": {...}}. In both directions it delegates the
 * inner object to the adapter Moshi resolves for TorveraIdUpdateDTO. The outer loop matches only
 * "user" and skips everything else, leaving the nested object's checks to the inner adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TorveraUserIdUpdateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorveraUserIdUpdateDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    /**
     * Resolved once per adapter instance. emptySet() means the lookup carries no qualifier
     * annotations and goes by type alone.
     */
    private val torveraIdUpdateDTOAdapter: JsonAdapter<TorveraIdUpdateDTO> =
        moshi.adapter(TorveraIdUpdateDTO::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): TorveraUserIdUpdateDTO {
        var user: TorveraIdUpdateDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Decoding goes through the TorveraIdUpdateDTO adapter, so a missing or null
                    // torvera_id inside "user" throws from this call.
                    user = torveraIdUpdateDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user",
                            "user", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. An input such as {"id": 5} has no "user" key, so
        // missingProperty is thrown for "user".
        return TorveraUserIdUpdateDTO(
            user = user ?: throw missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorveraUserIdUpdateDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes exactly one key. The nested adapter emits the inner {"torvera_id": ...} object.
        writer.beginObject()
        writer.name("user")
        torveraIdUpdateDTOAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * 44 is 21 + 22 ("TorveraUserIdUpdateDTO") + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TorveraUserIdUpdateDTO").append(')')
    }
}
