package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.Json

/**
 * The kind of a stored cursor, as the entity's Cursor has it: before, after or around its value.
 */
enum class CursorTypePersistence {
    @Json(name = "before")
    BEFORE,

    @Json(name = "after")
    AFTER,

    @Json(name = "around")
    AROUND,
}
