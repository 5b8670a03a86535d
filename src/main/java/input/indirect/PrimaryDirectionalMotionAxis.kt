/*
 * Typed Int wrapper for the dominant axis of a touch-navigation device; the private constructor
 * limits it to unspecified, horizontal and vertical.
 */
package input.indirect

@JvmInline
internal value class PrimaryDirectionalMotionAxis private constructor(private val value: Int) {
    override fun toString(): String = "IndirectPointerEventPrimaryDirectionalMotionAxis(value=$value)"

    companion object {
        val unspecified = PrimaryDirectionalMotionAxis(0)

        val horizontal = PrimaryDirectionalMotionAxis(1)

        val vertical = PrimaryDirectionalMotionAxis(2)
    }
}
