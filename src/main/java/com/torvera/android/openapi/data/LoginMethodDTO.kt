/*
 * Holds a single login method, email, and toString returns its wire string, which is otherwise
 * private.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LoginMethodDTO(private val value: String) {
    @Json(name = "email")
    EMAIL("email"),
    ;

    override fun toString(): String = value

    companion object
}
