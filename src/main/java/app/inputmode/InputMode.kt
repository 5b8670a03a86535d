/*
 * Typed Int tag for the input mode; the private constructor leaves TOUCH and KEYBOARD as the only
 * values.
 */
package app.inputmode

@JvmInline
value class InputMode private constructor(val value: Int) {
    override fun toString() =
        when (this) {
            TOUCH -> "Touch"
            KEYBOARD -> "Keyboard"
            else -> "Error"
        }

    companion object {
        val TOUCH = InputMode(0x01)
        val KEYBOARD = InputMode(0x02)
    }
}
