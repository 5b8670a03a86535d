/*
 * Converts between JSON and ReelRecipesResultDTO, reading result as a list of ReelRecipeDTO and
 * extra as one nested object. Each recipe in the list is decoded by the ReelRecipeDTO adapter, so
 * a single recipe missing a required key makes the whole response fail. fromJson accepts the two
 * keys in either order. It builds the result only after the object closes, and it throws if either
 * key is absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelRecipesResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelRecipesResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * An empty result array decodes to an empty list and is accepted. Only an absent key or a JSON
     * null is rejected.
     */
    private val listOfReelRecipeDTOAdapter: JsonAdapter<List<ReelRecipeDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReelRecipeDTO::class.java),
            emptySet(), "result")

    private val reelRecipesResultExtraDTOAdapter: JsonAdapter<ReelRecipesResultExtraDTO> =
            moshi.adapter(ReelRecipesResultExtraDTO::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReelRecipesResultDTO"})"

    override fun fromJson(reader: JsonReader): ReelRecipesResultDTO {
        var result: List<ReelRecipeDTO>? = null
        var extra: ReelRecipesResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "result": null fails here with unexpectedNull rather than becoming
                // an empty list.
                0 -> result = listOfReelRecipeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                1 -> extra = reelRecipesResultExtraDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("extra", "extra", reader)
            }
        }
        reader.endObject()
        // result is checked before extra, so when both are missing the error names result.
        return ReelRecipesResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    /**
     * Writes result before extra, each through its delegate adapter. A null DTO throws
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ReelRecipesResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfReelRecipeDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        reelRecipesResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
