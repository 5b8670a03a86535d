/*
 * Reads and writes OneOffPaymentDto, whose single type key is required; no mask or defaults
 * constructor is needed because the property has no default.
 */
package com.torvera.android.network.data.premium

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Auto-generated adapter for OneOffPaymentDto
 */
class OneOffPaymentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OneOffPaymentDto>() {

    private val options = JsonReader.Options.of("type")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): OneOffPaymentDto {
        reader.beginObject()

        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once through unexpectedNull, and a repeated
                    // type key overwrites the earlier value.
                    val value = stringAdapter.fromJson(reader)
                    type = value ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing type key is detected only after the whole object is consumed, and it is
        // reported through missingProperty.
        return OneOffPaymentDto(
            type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * This throws instead of writing null, so callers that may hold null must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OneOffPaymentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"OneOffPaymentDto"})"
}
