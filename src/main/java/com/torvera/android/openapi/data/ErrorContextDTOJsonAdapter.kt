/*
 * Reads and writes ErrorContextDTO as a JSON object with "type", "name" and "localized_message",
 * in the same way as the other generated adapters here. Each known key is matched by index and
 * decoded into a nullable local. The DTO is built only once the object is closed, and every field
 * must have been seen by then. Unknown keys are skipped, so extra server fields do not break
 * decoding.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ErrorContextDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorContextDTO>() {

    /**
     * Index 0 is "type", 1 is "name" and 2 is "localized_message", which must line up with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "localized_message")

    private val typeAdapter: JsonAdapter<ErrorContextDTO.Type> = moshi.adapter(ErrorContextDTO.Type::class.java, emptySet(), "type")

    /**
     * One String adapter serves both "name" and "localized_message", since both are plain non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ErrorContextDTO {
        var type_: ErrorContextDTO.Type? = null
        var name_: String? = null
        var localizedMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type_ = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> name_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // The error reports both the Kotlin name localizedMessage and the JSON key, so a
                // message can be traced back to either side.
                2 -> localizedMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("localizedMessage", "localized_message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue drop both the unknown key and its whole value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"error_context","name":"x"} reaches this point with localizedMessage
        // still null, so missingProperty throws.
        return ErrorContextDTO(
            type = type_ ?: throw missingProperty("type", "type", reader),
            name = name_ ?: throw missingProperty("name", "name", reader),
            localizedMessage = localizedMessage ?: throw missingProperty("localizedMessage", "localized_message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorContextDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("localized_message")
        stringAdapter.toJson(writer, value_.localizedMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ErrorContextDTO").append(')')
    }
}
