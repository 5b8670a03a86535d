/*
 * Typed wrapper over an Int code for four pointer event kinds; the private constructor allows no
 * other values.
 */
package input.indirect

@JvmInline
internal value class IndirectPointerEventType private constructor(private val value: Int) {
    companion object {
        val unknown = IndirectPointerEventType(0)
        val press = IndirectPointerEventType(1)
        val release = IndirectPointerEventType(2)
        val move = IndirectPointerEventType(3)
    }
}
