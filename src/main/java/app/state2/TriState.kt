/*
 * Three possible states: on, off, or indeterminate.
 */
package app.state2

enum class TriState {
  On,
  Off,
  Indeterminate,
}
