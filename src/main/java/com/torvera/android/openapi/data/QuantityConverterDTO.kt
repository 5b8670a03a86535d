package com.torvera.android.openapi.data

import com.squareup.moshi.Json

/**
 * Common shape of the quantity converters, distinguished by [type].
 */
sealed interface QuantityConverterDTO {
    /**
     * Each implementation overrides this with the same "type" JSON key.
     */
    @Json(name = "type")
    val type: QuantityConverterTypeDTO
}
