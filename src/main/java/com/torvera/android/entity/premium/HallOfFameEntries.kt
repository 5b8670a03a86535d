/*
 * Groups a list of hall-of-fame entries with a private list of filter strings.
 */
package com.torvera.android.entity.premium

class HallOfFameEntries(
    val hallOfFameEntries: List<HallOfFameEntryItem>,
    private val filters: List<String>
)
