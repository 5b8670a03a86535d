/*
 * Converts ServiceFeedbackDTO to and from JSON, with message required and non-null while kind is
 * optional. fromJson collects both keys before building the DTO, and toJson writes message then
 * kind.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ServiceFeedbackDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceFeedbackDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Declared nullable, so a JSON null for kind passes through instead of throwing; an
     * unrecognised string still fails inside the enum adapter.
     */
    private val nullableKindAdapter: JsonAdapter<ServiceFeedbackDTO.Kind?> =
            moshi.adapter(ServiceFeedbackDTO.Kind::class.java, emptySet(), "kind")

    public override fun fromJson(reader: JsonReader): ServiceFeedbackDTO {
        var message: String? = null
        var kind: ServiceFeedbackDTO.Kind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                // An absent kind and a null kind both end up null, so the result cannot tell them
                // apart.
                1 -> kind = nullableKindAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceFeedbackDTO(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            kind = kind
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceFeedbackDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("kind")
        // When kind is null, whether the key appears at all depends on the writer's serializeNulls
        // setting.
        nullableKindAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 prefix characters, plus 18 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ServiceFeedbackDTO").append(')')
    }
}
