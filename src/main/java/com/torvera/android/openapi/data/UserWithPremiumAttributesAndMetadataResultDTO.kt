/*
 * Pairs a user with premium attributes and its extra data in one object; both keys are required
 * and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWithPremiumAttributesAndMetadataResultDTO(
    @Json(name = "result") val result: UserWithPremiumAttributesDTO,
    @Json(name = "extra") val extra: UserWithPremiumAttributesAndMetadataResultExtraDTO,
)
