/*
 * Builds a Moshi factory that decodes the quantity converter base type into a uniform-scale,
 * constant or multiplier DTO, chosen by the JSON "type" field.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.QuantityConverterConstantDTO
import com.torvera.android.openapi.data.QuantityConverterDTO
import com.torvera.android.openapi.data.QuantityConverterMultiplierDTO
import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.torvera.android.openapi.data.QuantityConverterUniformScaleDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createQuantityConverterAdapter(): PolymorphicJsonAdapterFactory<QuantityConverterDTO> {
    // Labels come from the generated type enum's value property. Encoding writes the matching
    // label back, and an unlisted label makes decoding throw.
    return PolymorphicJsonAdapterFactory.of(QuantityConverterDTO::class.java, "type")
        .withSubtype(QuantityConverterUniformScaleDTO::class.java, QuantityConverterTypeDTO.UNIFORM_SCALE.value)
        .withSubtype(QuantityConverterConstantDTO::class.java, QuantityConverterTypeDTO.CONSTANT.value)
        .withSubtype(QuantityConverterMultiplierDTO::class.java, QuantityConverterTypeDTO.MULTIPLIER.value)
}
