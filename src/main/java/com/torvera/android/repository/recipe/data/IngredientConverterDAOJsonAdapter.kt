/*
 * Converts IngredientConverterDAO to and from JSON, taking the adapters for
 * QuantityConverterTypeDTO, String, List of BigDecimal and BigDecimal from the Moshi instance it
 * is given. fromJson reads keys in any order. It throws when a non-null field arrives as JSON
 * null, or when firstAmountMin, firstAmountMax or step never arrive. It records in a mask whether
 * amounts was seen. With amounts present it calls the constructor directly; otherwise it uses the
 * cached reflective default-argument constructor, so amounts becomes an empty list. toJson writes
 * all six keys in a fixed order.
 */
package com.torvera.android.repository.recipe.data

import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.math.BigDecimal

class IngredientConverterDAOJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientConverterDAO>() {
    /**
     * The positions in this list are the numbers matched by the when in fromJson.
     */
    private val options = JsonReader.Options.of("type", "format", "amounts", "firstAmountMin", "firstAmountMax", "step")
    private val nullableQuantityConverterTypeDTOAdapter =
        moshi.adapter<QuantityConverterTypeDTO?>(QuantityConverterTypeDTO::class.java, emptySet(), "type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "format")
    private val listOfBigDecimalAdapter =
        moshi.adapter<List<BigDecimal>>(Types.newParameterizedType(List::class.java, BigDecimal::class.java), emptySet(), "amounts")
    /**
     * This single BigDecimal adapter serves firstAmountMin, firstAmountMax and step.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "firstAmountMin")
    /**
     * Filled by the first fromJson call that needs it and reused afterwards; volatile so other
     * threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<IngredientConverterDAO>? = null

    override fun fromJson(reader: JsonReader): IngredientConverterDAO {
        // Each set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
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
                    // Unknown keys are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // type and format accept JSON null and need no mask bit, since neither has a
                // default.
                0 -> type = nullableQuantityConverterTypeDTOAdapter.fromJson(reader)
                1 -> format = nullableStringAdapter.fromJson(reader)
                2 -> {
                    amounts = listOfBigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("amounts", "amounts", reader)
                    // -1 with bit 2 cleared is -5, and amounts is the third constructor parameter.
                    mask = -5
                }

                // An explicit JSON null throws at once; a missing key is caught later by
                // missingProperty.
                3 -> firstAmountMin = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("firstAmountMin", "firstAmountMin", reader)
                4 -> firstAmountMax = bigDecimalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("firstAmountMax", "firstAmountMax", reader)
                5 -> step = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("step", "step", reader)
            }
        }
        reader.endObject()
        // The mask reaches -5 only in the amounts branch, which has already stored a non-null
        // list, so amounts!! holds here.
        return if (mask == -5) {
            IngredientConverterDAO(
                type = type,
                format = format,
                amounts = amounts!!,
                firstAmountMin = firstAmountMin ?: throw missingProperty("firstAmountMin", "firstAmountMin", reader),
                firstAmountMax = firstAmountMax ?: throw missingProperty("firstAmountMax", "firstAmountMax", reader),
                step = step ?: throw missingProperty("step", "step", reader)
            )
        } else {
            // Reached when amounts was absent: the mask is still -1 and amounts is null, so the
            // set bit makes the constructor substitute emptyList().
            val localConstructor: Constructor<IngredientConverterDAO> =
                (constructorRef ?: IngredientConverterDAO::class.java.getDeclaredConstructor(
                    QuantityConverterTypeDTO::class.java,
                    String::class.java,
                    List::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            // The required values are checked while the arguments are built, so a missing one
            // throws JsonDataException before any instance is created.
            localConstructor.newInstance(
                type,
                format,
                amounts,
                firstAmountMin ?: throw missingProperty("firstAmountMin", "firstAmountMin", reader),
                firstAmountMax ?: throw missingProperty("firstAmountMax", "firstAmountMax", reader),
                step ?: throw missingProperty("step", "step", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IngredientConverterDAO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableQuantityConverterTypeDTOAdapter.toJson(writer, value.type)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("amounts")
        // The list is written even when it is empty.
        listOfBigDecimalAdapter.toJson(writer, value.amounts)
        writer.name("firstAmountMin")
        bigDecimalAdapter.toJson(writer, value.firstAmountMin)
        writer.name("firstAmountMax")
        bigDecimalAdapter.toJson(writer, value.firstAmountMax)
        writer.name("step")
        bigDecimalAdapter.toJson(writer, value.step)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IngredientConverterDAO)"
}
