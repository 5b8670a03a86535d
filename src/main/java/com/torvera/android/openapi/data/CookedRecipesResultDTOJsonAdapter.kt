/*
 * Reads and writes CookedRecipesResultDTO. It hands result to the CookedRecipeDTO adapter and
 * extra to the CookedRecipesResultExtraDTO adapter, both taken from Moshi once at construction.
 * fromJson accepts the two keys in either order, skips any others, and then requires both. toJson
 * always writes result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookedRecipesResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CookedRecipesResultDTO>() {
    /**
     * Index 0 is result and index 1 is extra, matching the when branches below.
     */
    private val options = JsonReader.Options.of("result", "extra")
    private val cookedRecipeDTOAdapter = moshi.adapter<CookedRecipeDTO>(CookedRecipeDTO::class.java, emptySet(), "result")
    private val cookedRecipesResultExtraDTOAdapter = moshi.adapter<CookedRecipesResultExtraDTO>(CookedRecipesResultExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): CookedRecipesResultDTO {
        var result: CookedRecipeDTO? = null
        var extra: CookedRecipesResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once, not at the missing-property checks.
                0 -> result = cookedRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> extra = cookedRecipesResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so input lacking both keys reports result first.
        result ?: throw Util.missingProperty("result", "result", reader)
        extra ?: throw Util.missingProperty("extra", "extra", reader)
        return CookedRecipesResultDTO(result, extra)
    }

    /**
     * Rejects a null value; callers that need null output must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: CookedRecipesResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        cookedRecipeDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        cookedRecipesResultExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    /**
     * The argument is only a capacity hint; the built string is
     * GeneratedJsonAdapter(CookedRecipesResultDTO).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CookedRecipesResultDTO").append(')')
    }
}
