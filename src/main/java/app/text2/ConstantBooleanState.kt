/*
 * Wraps a fixed Boolean as a Compose State that never changes.
 */
package app.text2

import androidx.compose.runtime.State

internal class ConstantBooleanState(override val value: Boolean) : State<Boolean>
