/*
 * Describes a language by numeric id, code, display name and regions. Equality and hashing use all
 * four fields.
 */
package com.torvera.android.entity

class Language(
    val id: Int,
    val code: String = "",
    val displayName: String = "",
    val regions: List<Region> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (displayName != other.displayName) return false
        // List equality is order-sensitive, so the same regions in a different order are not
        // equal.
        if (regions != other.regions) return false

        return true
    }

    /**
     * Combines the same four fields as equals with multiplier 31, so equal instances get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + code.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + regions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Language(id=$id, code=$code, displayName=$displayName, regions=$regions)"
    }
}
