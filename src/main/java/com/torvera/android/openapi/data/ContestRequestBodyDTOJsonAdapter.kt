/*
 * Converts ContestRequestBodyDTO to and from a JSON object whose only known key is "recipe_id".
 * fromJson scans the keys against the options table and decodes the value through the Int adapter.
 * It builds the DTO only after the object closes. toJson writes the same key back through that
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ContestRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContestRequestBodyDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "recipeId")

    override fun fromJson(reader: JsonReader): ContestRequestBodyDTO {
        var recipeId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "recipe_id" overwrites the earlier value, so {"recipe_id": 1,
                    // "recipe_id": 2} yields 2. A null result throws here instead of being stored.
                    recipeId = intAdapter.fromJson(reader) ?: throw unexpectedNull("recipeId",
                            "recipe_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContestRequestBodyDTO(
            recipeId = recipeId ?: throw missingProperty("recipeId", "recipe_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContestRequestBodyDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        intAdapter.toJson(writer, value.recipeId)
        writer.endObject()
    }

    /**
     * 43 is 21 for "GeneratedJsonAdapter(", 21 for "ContestRequestBodyDTO" and 1 for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContestRequestBodyDTO").append(')')
    }
}
