/*
 * Wraps one MigrateJpTokenAndroidRequestBodyDTO under the JSON key migrate_jp_token; unlike the
 * inner fields, this one is non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateJpTokenAndroidRequestBodyWrapperDTO(
    @Json(name = "migrate_jp_token")
    val migrateJpToken: MigrateJpTokenAndroidRequestBodyDTO,
)
