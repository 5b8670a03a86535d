/*
 * Converts ErrorMessageResultDTO to and from JSON. The list field is handled by a parameterized
 * adapter that Moshi resolves, so each element goes through the adapter for ErrorContextDTO.
 * fromJson gathers "code", "message" and "error_contexts" in any order, skips unknown keys and
 * checks after the object closes that all three were present. toJson writes the keys in a fixed
 * order and delegates the list to the same list adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ErrorMessageResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessageResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "error_contexts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Types.newParameterizedType describes List<ErrorContextDTO> at runtime, because the class
     * literal alone would lose the element type Moshi needs to pick the element adapter.
     */
    private val listOfErrorContextDTOAdapter: JsonAdapter<List<ErrorContextDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ErrorContextDTO::class.java,
        ),
        emptySet(),
        "errorContexts",
    )

    override fun fromJson(reader: JsonReader): ErrorMessageResultDTO {
        var code: String? = null
        var message: String? = null
        var errorContexts: List<ErrorContextDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                // An empty array is accepted and gives an empty list, but a JSON null here throws.
                // An error in any element aborts the whole decode.
                2 -> errorContexts = listOfErrorContextDTOAdapter.fromJson(reader) ?: throw unexpectedNull("errorContexts", "error_contexts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"c","message":"m"} ends with errorContexts null, so it throws
        // missingProperty for "error_contexts" even though the other two fields are valid.
        return ErrorMessageResultDTO(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            errorContexts = errorContexts ?: throw missingProperty("errorContexts", "error_contexts", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorMessageResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("error_contexts")
        // Each context in the list is written as a nested object by ErrorContextDTO's adapter.
        listOfErrorContextDTOAdapter.toJson(writer, value_.errorContexts)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ErrorMessageResultDTO").append(')')
    }
}
