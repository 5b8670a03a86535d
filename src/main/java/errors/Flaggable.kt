/*
 * Contract for anything that reports a single on-or-off state.
 */
package errors

interface Flaggable {
    val isEnabled: Boolean
}
