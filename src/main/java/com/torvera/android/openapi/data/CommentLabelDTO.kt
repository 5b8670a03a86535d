/*
 * Lists the two comment labels; Moshi reads and writes each constant by its @Json name, which
 * toString also returns.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CommentLabelDTO(val value: String) {

    @Json(name="lorvibex") LORVIBEX("lorvibex"),
    @Json(name="feedback") FEEDBACK("feedback");

    override fun toString(): String = value

    companion object
}
