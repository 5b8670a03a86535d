/*
 * Holds two optional audience flags. The adapter gives each flag its null default when its key is
 * missing from the JSON.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseEngageUserAudiencePersistenceDebug(
    @Json(name = "is_ps_ready_user")
    val isPsReadyUser: Boolean? = null,
    @Json(name = "is_2d_7s_user")
    val is2d7sUser: Boolean? = null,
)
