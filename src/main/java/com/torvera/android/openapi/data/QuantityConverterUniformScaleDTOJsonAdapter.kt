/*
 * Converts QuantityConverterUniformScaleDTO to and from a JSON object with six required keys.
 * Adapters for the type, string, list and BigDecimal values are fetched from the Moshi instance
 * once, when this adapter is built. One BigDecimal adapter serves first_amount_min,
 * first_amount_max and step. Reading gathers values in any key order and checks that each is
 * present only after the object closes. Writing emits all six keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

public class QuantityConverterUniformScaleDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuantityConverterUniformScaleDTO>() {
    /**
     * selectName maps these names to indices 0 through 5 in this order, so step is 5, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "format", "amounts",
        "first_amount_min", "first_amount_max", "step")

    private val quantityConverterTypeDTOAdapter: JsonAdapter<QuantityConverterTypeDTO> =
        moshi.adapter(QuantityConverterTypeDTO::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "format")

    /**
     * Types.newParameterizedType builds List<BigDecimal>, so the element type survives erasure
     * when Moshi looks up the list adapter.
     */
    private val listOfBigDecimalAdapter: JsonAdapter<List<BigDecimal>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BigDecimal::class.java),
        emptySet(), "amounts")

    /**
     * One adapter is shared by all three numeric fields, since they have the same type and no
     * qualifiers.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "firstAmountMin")

    public override fun fromJson(reader: JsonReader): QuantityConverterUniformScaleDTO {
        var type: QuantityConverterTypeDTO? = null
        var format: String? = null
        var amounts: List<BigDecimal>? = null
        var firstAmountMin: BigDecimal? = null
        var firstAmountMax: BigDecimal? = null
        var step: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each field rejects an explicit JSON null here and reports both the Kotlin
                    // property and the JSON key, for example firstAmountMin and first_amount_min.
                    type = quantityConverterTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                        "format", reader)
                }
                2 -> {
                    amounts = listOfBigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amounts", "amounts", reader)
                }
                3 -> {
                    firstAmountMin = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstAmountMin", "first_amount_min", reader)
                }
                4 -> {
                    firstAmountMax = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstAmountMax", "first_amount_max", reader)
                }
                5 -> {
                    step = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step",
                        "step", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so when several keys are absent the error names
        // the first one in this list. For an object holding only step, the error reports type.
        return QuantityConverterUniformScaleDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            amounts = amounts ?: throw Util.missingProperty("amounts", "amounts", reader),
            firstAmountMin = firstAmountMin ?: throw Util.missingProperty("firstAmountMin",
                    "first_amount_min", reader),
            firstAmountMax = firstAmountMax ?: throw Util.missingProperty("firstAmountMax",
                    "first_amount_max", reader),
            step = step ?: throw Util.missingProperty("step", "step", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: QuantityConverterUniformScaleDTO?) {
        // Null is refused instead of written; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        quantityConverterTypeDTOAdapter.toJson(writer, value.type)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("amounts")
        // Nothing checks that amounts is non-empty, so an empty list reads and writes as [].
        listOfBigDecimalAdapter.toJson(writer, value.amounts)
        writer.name("first_amount_min")
        bigDecimalAdapter.toJson(writer, value.firstAmountMin)
        writer.name("first_amount_max")
        bigDecimalAdapter.toJson(writer, value.firstAmountMax)
        writer.name("step")
        bigDecimalAdapter.toJson(writer, value.step)
        writer.endObject()
    }

    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("QuantityConverterUniformScaleDTO").append(')')
        }
}
