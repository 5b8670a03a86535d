/*
 * Sealed supertype of list items; every implementation exposes its type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

public sealed interface OrganizeStatusesItemDTO {
  @Json(name = "type")
  public val type: OrganizeStatusesItemTypeDTO
}
