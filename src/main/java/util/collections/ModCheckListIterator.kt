/*
 * A list iterator over a StateList that throws ConcurrentModificationException when the list's
 * modification count changes behind it. The cursor holds the index of the element just before the
 * gap, so nextIndex is cursor + 1. The add, remove and set methods refresh the expected count
 * after writing, so the iterator's own changes do not trip the check.
 */
package util.collections

import java.util.ConcurrentModificationException

class ModCheckListIterator<T>(private val list: StateList<T>, index: Int) : MutableListIterator<T> {
    /**
     * Starting at index - 1 puts the gap before position index; index 0 gives -1, so hasPrevious
     * is false.
     */
    private var cursor = index - 1
    private var lastRet = -1
    private var expectedModCount = list.getModCount()

    override fun add(element: T) {
        checkForComodification()
        list.add(cursor + 1, element)
        lastRet = -1
        cursor += 1
        expectedModCount = list.getModCount()
    }

    override fun hasNext(): Boolean {
        return cursor < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return cursor >= 0
    }

    override fun next(): T {
        checkForComodification()
        val nextIndex = cursor + 1
        lastRet = nextIndex
        checkElementIndex(nextIndex, list.size)
        val value = list[nextIndex]
        cursor = nextIndex
        return value
    }

    override fun nextIndex(): Int {
        return cursor + 1
    }

    override fun previous(): T {
        checkForComodification()
        checkElementIndex(cursor, list.size)
        lastRet = cursor
        val value = list[cursor]
        cursor -= 1
        return value
    }

    override fun previousIndex(): Int {
        return cursor
    }

    override fun remove() {
        checkForComodification()
        list.removeAt(lastRet)
        // Setting the cursor to lastRet - 1 fits both directions: after next it stops the
        // following element from being skipped, and after previous it leaves the cursor where
        // previous put it.
        cursor = lastRet - 1
        lastRet = -1
        expectedModCount = list.getModCount()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastRet < 0) {
            throwIllegalState()
        }
        list[lastRet] = element
        expectedModCount = list.getModCount()
    }

    private fun checkForComodification() {
        if (list.getModCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }
}
