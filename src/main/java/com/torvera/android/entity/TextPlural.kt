/*
 * Describes a plural resource to be resolved with a quantity and format arguments.
 */
package com.torvera.android.entity

internal class TextPlural(val pluralId: Int, val quantity: Int, val formatArgs: List<Any>) : Text() {

    /**
     * Element-wise list equality on formatArgs makes two plurals built from equal arguments equal.
     * Comparing the raw vararg arrays would compare them by identity instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextPlural) return false

        if (pluralId != other.pluralId) return false
        if (quantity != other.quantity) return false
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pluralId
        result = 31 * result + quantity
        result = 31 * result + formatArgs.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextPlural(pluralId=$pluralId, quantity=$quantity, formatArgs=$formatArgs)"
    }
}
