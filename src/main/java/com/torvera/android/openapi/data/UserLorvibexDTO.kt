/*
 * A sealed interface whose implementations, confined to this module and package, each expose a
 * JSON type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

sealed interface UserLorvibexDTO {

    @Json(name = "type")
    val type: UserLorvibexTypeDTO
}
