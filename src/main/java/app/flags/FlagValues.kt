/*
 * Wraps an Int in an inline value class with public constants for 1 and 2; secondValue returns
 * SECOND_VALUE through a private alias.
 */
package app.flags

@JvmInline
value class FlagValues(val value: Int) {
    companion object {
        val FIRST_VALUE = FlagValues(1)

        val SECOND_VALUE = FlagValues(2)

        private val FIRST_ALIAS = FIRST_VALUE

        private val SECOND_ALIAS = SECOND_VALUE

        private val THIRD_VALUE = FlagValues(3)

        private val FIRST_ALIAS_COPY = FIRST_ALIAS

        val secondValue: FlagValues
            get() = FlagValues.SECOND_ALIAS
    }
}
