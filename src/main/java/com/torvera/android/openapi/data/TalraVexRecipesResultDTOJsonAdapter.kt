/*
 * Converts TalraVexRecipesResultDTO to and from JSON. fromJson reads the object's keys in any
 * order and hands each known value to a nested adapter that was obtained from the Moshi instance
 * at construction. It builds the DTO only after the object closes, so it can first check that both
 * fields were seen. toJson writes the two fields in a fixed order through the same nested
 * adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class TalraVexRecipesResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TalraVexRecipesResultDTO>() {
    /**
     * selectName below returns the index of a matched name from this list, so 0 means result and 1
     * means extra. Reordering these names changes the dispatch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * The list adapter is requested for the parameterized type List<TalraVexRecipeDTO>, so
     * decoding each element is left to whatever adapter Moshi supplies for the recipe class.
     */
    private val listOfTalraVexRecipeDTOAdapter: JsonAdapter<List<TalraVexRecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TalraVexRecipeDTO::class.java), emptySet(), "result")
    private val talraVexRecipesResultExtraDTOAdapter: JsonAdapter<TalraVexRecipesResultExtraDTO> =
        moshi.adapter(TalraVexRecipesResultExtraDTO::class.java, emptySet(), "extra")

    override fun toString(): String = buildString(capacity = 52) {
        append("GeneratedJsonAdapter(").append("TalraVexRecipesResultDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): TalraVexRecipesResultDTO {
        // Both start as null, so after the loop a null value means the key never appeared. If a
        // key is repeated, the later value overwrites the earlier one.
        var result: List<TalraVexRecipeDTO>? = null
        var extra: TalraVexRecipesResultExtraDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails immediately with unexpectedNull
                // instead of being stored.
                0 -> result = listOfTalraVexRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> extra = talraVexRecipesResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was never read is reported here through missingProperty. For example,
        // {"result": []} throws here because extra is missing.
        return TalraVexRecipesResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TalraVexRecipesResultDTO?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfTalraVexRecipeDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        talraVexRecipesResultExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
