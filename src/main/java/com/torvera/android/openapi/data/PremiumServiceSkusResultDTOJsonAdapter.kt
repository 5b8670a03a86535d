/*
 * Parses and serializes PremiumServiceSkusResultDTO, whose JSON object holds a SKU array and an
 * extra-metadata object. Each SKU element passes through a Moshi list adapter that uses the
 * PremiumServiceSkuDTO adapter, so one bad element fails the whole read. Both keys must appear
 * with non-null values, and unknown keys are skipped. Written output always lists result before
 * extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PremiumServiceSkusResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumServiceSkusResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * Created once per adapter instance, so the Moshi lookup is not repeated for every parse.
     */
    private val listOfPremiumServiceSkuDTOAdapter: JsonAdapter<List<PremiumServiceSkuDTO>> =
            moshi.adapter<List<PremiumServiceSkuDTO>>(Types.newParameterizedType(List::class.java,
            PremiumServiceSkuDTO::class.java), emptySet(), "result")

    private val premiumServiceSkusResultExtraDTOAdapter: JsonAdapter<PremiumServiceSkusResultExtraDTO> =
            moshi.adapter<PremiumServiceSkusResultExtraDTO>(PremiumServiceSkusResultExtraDTO::class.java,
            emptySet(), "extra")

    override fun fromJson(reader: JsonReader): PremiumServiceSkusResultDTO {
        var result: List<PremiumServiceSkuDTO>? = null
        var extra: PremiumServiceSkusResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext())  {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, not an error. Only null or an absent key
                // fails.
                0 -> result = listOfPremiumServiceSkuDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                1 -> extra = premiumServiceSkusResultExtraDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipping the value, the next selectName call would read that value
                    // where it expects a key name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"result":[]}, the result check passes and this throws a missing-property error for
        // extra.
        return PremiumServiceSkusResultDTO(
                result = result ?: throw missingProperty("result", "result", reader),
                extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumServiceSkusResultDTO?) {
        if (value_ == null) {
            // A null DTO is rejected before beginObject, so nothing is written to the writer.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfPremiumServiceSkuDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        premiumServiceSkusResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PremiumServiceSkusResultDTO").append(')')
    }
}
