/*
 * Converts a ReelIngredientsRequestBodyWrapperDTO to and from a JSON object whose only key,
 * options, holds a nested object. That nested object is passed to the adapter Moshi supplies for
 * ReelIngredientsRequestBodyDTO, and the key must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReelIngredientsRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelIngredientsRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options")

    private val reelIngredientsRequestBodyDTOAdapter: JsonAdapter<ReelIngredientsRequestBodyDTO> =
        moshi.adapter(
            ReelIngredientsRequestBodyDTO::class.java,
            emptySet(),
            "options"
        )

    override fun fromJson(reader: JsonReader): ReelIngredientsRequestBodyWrapperDTO {
        // The local uses a different name because options already refers to the JsonReader.Options
        // field of this class.
        var optionsValue: ReelIngredientsRequestBodyDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages from this adapter label the property as options_, while the JSON
                // key is options.
                0 -> optionsValue = reelIngredientsRequestBodyDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        return ReelIngredientsRequestBodyWrapperDTO(
            options = optionsValue
                ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelIngredientsRequestBodyWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        reelIngredientsRequestBodyDTOAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Capacity 58 equals 21 prefix characters plus 36 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
            .append("ReelIngredientsRequestBodyWrapperDTO").append(')')
    }
}
