/*
 * Describes a string resource id plus its format arguments. Equality and hashing combine the id
 * with element-wise comparison of the argument list. For example, Text.resource(id, 3) built twice
 * compares equal.
 */
package com.torvera.android.entity

internal class TextResource(val id: Int, val formatArgs: List<Any>) : Text() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextResource) return false

        if (id != other.id) return false
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + formatArgs.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextResource(id=$id, formatArgs=$formatArgs)"
    }
}
