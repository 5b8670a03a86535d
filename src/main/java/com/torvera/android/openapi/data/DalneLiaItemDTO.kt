/*
 * Sealed contract for item payloads that expose their JSON "type" field as a DalneLiaItemTypeDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

sealed interface DalneLiaItemDTO {
  @Json(name = "type") val type: DalneLiaItemTypeDTO
}
