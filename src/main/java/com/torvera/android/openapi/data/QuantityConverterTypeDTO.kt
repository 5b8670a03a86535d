package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The various type of quantity converters.
 */
@JsonClass(generateAdapter = false)
enum class QuantityConverterTypeDTO(
    val `value`: String,
) {
    @Json(name = "constant")
    CONSTANT("constant"),
    @Json(name = "uniform_scale")
    UNIFORM_SCALE("uniform_scale"),
    @Json(name = "multiplier")
    MULTIPLIER("multiplier");

    /**
     * Uses the wire value instead of the constant name.
     */
    override fun toString(): String = value

    companion object
}
