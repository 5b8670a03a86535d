/*
 * Defines two singleton cancellation states; each compares equal only to its own type, hashes to a
 * fixed constant and prints a fixed label.
 */
package cancellation

sealed class CancellationReason2 {
    object NoCancellation : CancellationReason2() {
        /**
         * Equality is a type check, not an identity check, so any instance of this type counts as
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is NoCancellation
        }

        override fun hashCode(): Int {
            return 545530959
        }

        override fun toString(): String {
            return "None"
        }
    }

    object VoluntaryCancellation : CancellationReason2() {
        override fun equals(other: Any?): Boolean {
            return other is VoluntaryCancellation
        }

        override fun hashCode(): Int {
            return -741033125
        }

        override fun toString(): String {
            return "VoluntaryCancellationMessage"
        }
    }
}
