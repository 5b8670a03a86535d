/*
 * Holds one required flag, read and written under the JSON key report_user.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BlockDTO(
    /** ブロックしたユーザーを報告するかどうか */
    @Json(name = "report_user")
    public val reportUser: Boolean,
)
