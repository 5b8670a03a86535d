/*
 * Maps URI to and from JSON strings; URI.create throws IllegalArgumentException on malformed text.
 */
package com.torvera.android.openapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter() {
    @FromJson
    fun fromJson(s: String): URI = URI.create(s)

    @ToJson
    fun toJson(uri: URI) : String = uri.toString()
}
