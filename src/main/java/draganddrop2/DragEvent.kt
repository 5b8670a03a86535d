/*
 * Packs the wrapped platform event's x and y float bits into one Long, with x high and y low.
 */
package draganddrop2

import android.view.DragEvent

fun DragAndDropEvent.getPositionInRoot(): Long {
    val x = dragEvent.x
    val y = dragEvent.y
    // Masking y's bits keeps a set sign bit from spilling into x's half.
    return n2.f_2.g((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
}
fun DragAndDropEvent.getDragEvent(): DragEvent = dragEvent
