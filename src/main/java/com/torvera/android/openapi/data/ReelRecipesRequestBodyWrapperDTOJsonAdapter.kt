/*
 * Converts between JSON and ReelRecipesRequestBodyWrapperDTO, which holds one required nested
 * object. Both directions pass the inner object to the adapter Moshi returns for
 * ReelRecipesRequestBodyDTO. That adapter applies its own required-key checks inside.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReelRecipesRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelRecipesRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data_for_prediction")

    private val reelRecipesRequestBodyDTOAdapter: JsonAdapter<ReelRecipesRequestBodyDTO> =
            moshi.adapter(ReelRecipesRequestBodyDTO::class.java, emptySet(),
            "dataForPrediction")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReelRecipesRequestBodyWrapperDTO"})"

    override fun fromJson(reader: JsonReader): ReelRecipesRequestBodyWrapperDTO {
        var dataForPrediction: ReelRecipesRequestBodyDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull, while a missing key throws
                // missingProperty when the wrapper is built.
                0 -> dataForPrediction = reelRecipesRequestBodyDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dataForPrediction", "data_for_prediction", reader)
            }
        }
        reader.endObject()
        return ReelRecipesRequestBodyWrapperDTO(
            dataForPrediction = dataForPrediction ?: throw Util.missingProperty("dataForPrediction",
                    "data_for_prediction", reader)
        )
    }

    /**
     * Writes exactly one key. A null wrapper throws unless nullSafe is used.
     */
    override fun toJson(writer: JsonWriter, value_: ReelRecipesRequestBodyWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_for_prediction")
        reelRecipesRequestBodyDTOAdapter.toJson(writer, value_.dataForPrediction)
        writer.endObject()
    }
}
