/*
 * Models one RSA signing key as a Moshi data class, mapping the JSON members kty, use, alg, n, e
 * and kid to non-null properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONWebKeyDTO(
    @Json(name = "kty")
    val kty: Kty,
    @Json(name = "use")
    val use: Use,
    @Json(name = "alg")
    val alg: Alg,
    @Json(name = "n")
    val n: String,
    @Json(name = "e")
    val e: String,
    @Json(name = "kid")
    val kid: String
) {
    /**
     * Each enum has a single constant, so Moshi rejects any other kty, use or alg string when
     * parsing.
     */
    @JsonClass(generateAdapter = false)
    enum class Kty(private val value: String) {
        @Json(name = "RSA")
        RSA("RSA")
    }

    @JsonClass(generateAdapter = false)
    enum class Use(private val value: String) {
        @Json(name = "sig")
        SIG("sig")
    }

    @JsonClass(generateAdapter = false)
    enum class Alg(private val value: String) {
        @Json(name = "RS256")
        RS256("RS256")
    }
}
