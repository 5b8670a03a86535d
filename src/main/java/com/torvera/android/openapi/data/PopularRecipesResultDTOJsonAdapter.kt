/*
 * Reads and writes PopularRecipesResultDTO as a JSON object with one key, "result", and passes
 * that list to a RecipeDTO list adapter obtained from Moshi. fromJson walks the object's names,
 * reads "result" through the list adapter, and skips every other name along with its value. It
 * builds the DTO only after the object is closed. A null "result" fails as soon as it is read, and
 * an absent one fails after the close, instead of producing an empty list. toJson rejects a null
 * DTO and writes only the "result" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PopularRecipesResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopularRecipesResultDTO>() {

    /**
     * selectName returns 0 for "result" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDTO::class.java),
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): PopularRecipesResultDTO {
        var result_: List<RecipeDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_ = listOfRecipeDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PopularRecipesResultDTO(
            result = result_ ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularRecipesResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfRecipeDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PopularRecipesResultDTO").append(')')
    }
}
