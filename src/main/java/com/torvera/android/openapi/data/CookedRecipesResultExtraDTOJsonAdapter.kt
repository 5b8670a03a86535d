/*
 * Converts CookedRecipesResultExtraDTO to and from a JSON object with one required integer key,
 * cooked_recipes_count. Reading walks the object's names once and keeps the last value seen for
 * that key. It skips any other key and builds the DTO only after the closing brace. Writing emits
 * the same single key through the int adapter obtained from Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookedRecipesResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CookedRecipesResultExtraDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("cooked_recipes_count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "cookedRecipesCount")

    /**
     * Capacity 49 is the exact length of the result: 21 for the prefix, 27 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("CookedRecipesResultExtraDTO")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CookedRecipesResultExtraDTO {
        var cookedRecipesCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once, while an absent key is caught only
                // after endObject, by missingProperty.
                0 -> cookedRecipesCount = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("cookedRecipesCount", "cooked_recipes_count",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CookedRecipesResultExtraDTO(
            cookedRecipesCount = cookedRecipesCount ?: throw
                    Util.missingProperty("cookedRecipesCount", "cooked_recipes_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CookedRecipesResultExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cooked_recipes_count")
        intAdapter.toJson(writer, value_.cookedRecipesCount)
        writer.endObject()
    }
}
