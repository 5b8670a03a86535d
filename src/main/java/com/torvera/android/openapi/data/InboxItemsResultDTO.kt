/*
 * Holds one page of inbox items together with its extra data, with a Moshi adapter generated for
 * it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InboxItemsResultDTO(
    @Json(name = "result")
    public val result: List<InboxItemDTO>,
    @Json(name = "extra")
    public val extra: InboxItemsResultExtraDTO
)
