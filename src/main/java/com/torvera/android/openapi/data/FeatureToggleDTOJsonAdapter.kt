/*
 * Converts FeatureToggleDTO to and from a JSON object with "type" and "name". The child adapters
 * are built once when the adapter is created. fromJson reads the keys in any order into nullable
 * locals and skips unknown ones. It builds the DTO only after endObject, so both keys must be
 * present with non-null values. toJson rejects a null DTO and writes "type" before "name".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureToggleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureToggleDTO>() {

    /**
     * Index positions 0 and 1 here decide which when branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")

    private val typeAdapter: JsonAdapter<FeatureToggleDTO.Type> = moshi.adapter(FeatureToggleDTO.Type::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): FeatureToggleDTO {
        var type_: FeatureToggleDTO.Type? = null
        var name_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type_ = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // A repeated "name" key keeps only its last value.
                1 -> name_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"beta"} has no "type", so type_ is still null here and missingProperty
        // throws.
        return FeatureToggleDTO(
            type = type_ ?: throw missingProperty("type", "type", reader),
            name = name_ ?: throw missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureToggleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeatureToggleDTO").append(')')
    }
}
