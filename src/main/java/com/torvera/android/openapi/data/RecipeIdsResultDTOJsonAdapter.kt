/*
 * Reads and writes RecipeIdsResultDTO as a JSON object whose only known key, result, holds an
 * integer list. fromJson skips unknown keys and requires result to be present and non-null. toJson
 * emits that single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeIdsResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeIdsResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * The element type is the boxed Integer because a Java generic type argument cannot be the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): RecipeIdsResultDTO {
        var result: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for result fails here, while an absent key fails after the
                // loop through missingProperty.
                0 -> result = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result", "result", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeIdsResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeIdsResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfIntAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 40 = 21 prefix characters + 18 for the class name + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("RecipeIdsResultDTO")
        append(')')
    }
}
