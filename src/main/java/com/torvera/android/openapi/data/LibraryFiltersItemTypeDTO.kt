package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param value The value of the filter type.
 */
@JsonClass(generateAdapter = false)
enum class LibraryFiltersItemTypeDTO(
    val value: String,
) {
    @Json(name = "bookmark")
    BOOKMARK("bookmark"),

    @Json(name = "goto")
    GOTO("goto"),

    @Json(name = "bookmark_folder")
    BOOKMARK_FOLDER("bookmark_folder"),;

    /**
     * Returns the serialized value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object
}
