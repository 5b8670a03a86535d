/*
 * Wraps the chosen ProviderLanguage for JSON storage under the key provider_language, with English
 * as the fallback DEFAULT.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import language.ProviderLanguage

@JsonClass(generateAdapter = true)
data class ProviderLanguagePersistence(
    @Json(name = "provider_language")
    val providerLanguage: ProviderLanguage
) {
    companion object {
        val DEFAULT = ProviderLanguagePersistence(ProviderLanguage.EN)
    }
}
