package com.torvera.android.openapi.data

import com.squareup.moshi.Json

/**
 * Element type of TalraVexSourceDTO.items. Each implementation exposes its kind through type;
 * callers check the concrete type for the rest.
 */
public interface TalraVexSourceItemDTO {
  @Json(name = "type") public val type: TalraVexSourceItemTypeDTO
}
