/*
 * Holds a name and two Int values as an immutable value. Two items are equal only when name,
 * categoryId and icon all match, and hashCode folds the same three fields with the multiplier 31,
 * so equal items hash alike.
 */
package com.torvera.android.entity.search

class CategoryItem(
    val name: String,
    val categoryId: Int,
    val icon: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false

        if (name != other.name) return false
        if (categoryId != other.categoryId) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryItem(" +
            "name=$name, " +
            "categoryId=$categoryId, " +
            "icon=$icon" +
            ")"
    }
}
