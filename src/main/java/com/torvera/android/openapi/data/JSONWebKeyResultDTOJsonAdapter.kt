/*
 * Reads and writes JSONWebKeyResultDTO with Moshi, whose one required member is keys. fromJson
 * collects the list through a parameterized List adapter, which uses JSONWebKeyDTO's adapter for
 * each element, and toJson writes the list back under the same name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JSONWebKeyResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JSONWebKeyResultDTO>() {
    public override fun fromJson(reader: JsonReader): JSONWebKeyResultDTO {
        var propertyKeys: List<JSONWebKeyDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    propertyKeys = listOfJSONWebKeyDTOAdapter.fromJson(reader)
                    // A keys value of JSON null throws here; an empty array is accepted and gives
                    // an empty list.
                    if (propertyKeys == null) {
                        throw unexpectedNull("propertyKeys", "keys", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no keys member, such as {}, throws missingProperty instead of producing
        // an empty list.
        return JSONWebKeyResultDTO(
                propertyKeys = propertyKeys ?: throw missingProperty("propertyKeys", "keys", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: JSONWebKeyResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        listOfJSONWebKeyDTOAdapter.toJson(writer, value_.propertyKeys)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JSONWebKeyResultDTO").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("keys")

    /**
     * Built from List<JSONWebKeyDTO> so each element goes through the key adapter's required-field
     * checks.
     */
    private val listOfJSONWebKeyDTOAdapter: JsonAdapter<List<JSONWebKeyDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JSONWebKeyDTO::class.java), emptySet(), "propertyKeys")
}
