package app.counted

import oh0.j_2
import oh0.m_2

/**
 * Exposes a source of elements; [count] is the number of elements in that source.
 */
interface CountableSource<T> {

    fun getSource(): j_2<T>

    /**
     * Recomputed from getSource() on every read; nothing is cached here.
     */
    val count: Int
        get() = m_2.B(getSource())
}
