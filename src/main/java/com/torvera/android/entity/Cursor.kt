/*
 * Cursor is a closed set of three position kinds, each wrapping a string value, for paging
 * requests. The kind decides the direction relative to that value. Equality is by kind and value
 * together.
 */
package com.torvera.android.entity

/**
 * Used for querying paginated results
 */
sealed class Cursor {
    abstract val value: String

    class Before(override val value: String) : Cursor() {
        private val kind: String = "before"

        /**
         * Equality requires the same subclass, so Before("x") is not equal to After("x") even
         * though both hash to "x".hashCode().
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Before) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Before(value=$value)"
        }
    }

    class After(override val value: String) : Cursor() {
        private val kind: String = "after"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is After) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "After(value=$value)"
        }
    }

    class Around(override val value: String) : Cursor() {
        private val kind: String = "around"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Around) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Around(value=$value)"
        }
    }

    companion object {
        /**
         * Builds a new After on each call; separate results are still equal because equality
         * compares value.
         */
        fun empty(): After = After("")
    }
}
