/*
 * Lists the library sort orders, which Moshi maps by their @Json names; toString returns the same
 * wire string, such as most_viewed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class LibrarySortOrderDTO(private val `value`: String) {
    @Json(name = "viewed")
    VIEWED("viewed"),
    @Json(name = "added")
    ADDED("added"),
    @Json(name = "most_viewed")
    MOST_VIEWED("most_viewed");

    public override fun toString(): String = value

    public companion object
}
