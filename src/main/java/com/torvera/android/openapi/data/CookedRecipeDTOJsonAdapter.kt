/*
 * Converts CookedRecipeDTO to and from a one-key JSON object using Moshi's Boolean adapter.
 * fromJson skips unknown keys and requires cooked to be present and non-null, so a missing key is
 * an error rather than false. toJson writes cooked alone.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookedRecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CookedRecipeDTO>() {
    private val options = JsonReader.Options.of("cooked")
    /**
     * Moshi's Boolean adapter accepts only the JSON literals true and false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "cooked")

    override fun fromJson(reader: JsonReader): CookedRecipeDTO {
        var cooked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null cooked throws instead of defaulting to false.
                0 -> cooked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cooked", "cooked", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} this check throws, since cooked was never set.
        cooked ?: throw Util.missingProperty("cooked", "cooked", reader)
        return CookedRecipeDTO(cooked)
    }

    override fun toJson(writer: JsonWriter, value: CookedRecipeDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cooked")
        booleanAdapter.toJson(writer, value.cooked)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CookedRecipeDTO").append(')')
    }
}
