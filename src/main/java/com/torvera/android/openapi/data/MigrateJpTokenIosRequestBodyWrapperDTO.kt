/*
 * Wraps one MigrateJpTokenIosRequestBodyDTO under the required, non-null JSON key
 * migrate_jp_token.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateJpTokenIosRequestBodyWrapperDTO(
    @Json(name = "migrate_jp_token")
    val migrateJpToken: MigrateJpTokenIosRequestBodyDTO,
)
