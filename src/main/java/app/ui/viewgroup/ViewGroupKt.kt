/*
 * Extension helpers that walk a ViewGroup's children by index against the live childCount, and its
 * descendants depth-first, each before its own children, via RecursiveIterator and
 * DescendantSelector.
 */
package app.ui.viewgroup

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildOrThrow(index: Int): View {
    return getChildAt(index)
        ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}

fun ViewGroup.children(): Sequence<View> {
    return Sequence { childIterator() }
}

fun ViewGroup.descendants(): Sequence<View> {
    return Sequence { RecursiveIterator(children().iterator(), DescendantSelector) }
}

fun ViewGroup.childIterator() = object : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < childCount

    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    // Decrements first so the next call to next() reads the child that shifted into the removed
    // slot.
    override fun remove() = removeViewAt(--index)
}
