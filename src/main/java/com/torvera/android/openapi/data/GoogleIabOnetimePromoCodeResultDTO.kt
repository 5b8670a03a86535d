/*
 * Wraps one non-null GoogleIabOnetimePromoCodeDTO under the JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleIabOnetimePromoCodeResultDTO(@Json(name = "result") val result: GoogleIabOnetimePromoCodeDTO)
