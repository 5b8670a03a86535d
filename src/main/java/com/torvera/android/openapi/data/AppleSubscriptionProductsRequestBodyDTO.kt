/*
 * Request body for subscription products. bundleIdentifier is required, while receipt, paywallVia
 * and firstLaunchedAt may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AppleSubscriptionProductsRequestBodyDTO(
  @Json(name = "receipt")
  public val receipt: String?,
  @Json(name = "bundle_identifier")
  public val bundleIdentifier: String,
  @Json(name = "paywall_via")
  public val paywallVia: String?,
  @Json(name = "first_launched_at")
  public val firstLaunchedAt: String?
)
