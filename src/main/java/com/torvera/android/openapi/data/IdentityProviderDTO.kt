/*
 * Lists the identity providers the API names, and maps each short wire string to a constant
 * through its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IdentityProviderDTO(private val value: String) {
    @Json(name = "apple")
    APPLE("apple"),

    @Json(name = "fb")
    FB("fb"),

    @Json(name = "gp")
    GP("gp"),

    @Json(name = "ok")
    OK("ok"),

    @Json(name = "vk")
    VK("vk");

    /**
     * Returns the wire string, for example "fb", instead of the constant name.
     */
    override fun toString() = value

    companion object
}
