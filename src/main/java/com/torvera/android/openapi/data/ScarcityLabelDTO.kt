package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Label that a perk shows when few of it are left. Perks compare it by identity, as an enum.
 */
@JsonClass(generateAdapter = false)
enum class ScarcityLabelDTO(val value: String) {
    @Json(name = "limited")
    LIMITED("limited");

    override fun toString(): String = value
}
