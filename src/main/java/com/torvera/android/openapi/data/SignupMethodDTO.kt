/*
 * Lists the accepted signup methods; JSON uses the lowercase @Json names, and toString returns the
 * same string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false,
)
public enum class SignupMethodDTO(
    private val `value`: String,
) {
    @Json(name = "apple")
    APPLE("apple"),
    @Json(name = "email")
    EMAIL("email"),
    @Json(name = "facebook")
    FACEBOOK("facebook"),
    @Json(name = "google")
    GOOGLE("google"),
    ;

    /**
     * String conversion therefore yields, for example, google rather than GOOGLE.
     */
    override fun toString(): String = value

    public companion object
}
