/*
 * Holds a region code and display name, with the flag emoji shown by default.
 */
package com.torvera.android.entity

data class Region(
    val code: String = "",
    val displayName: String = "",
    val showFlagEmoji: Boolean = true
)
