/*
 * Declares a callback that takes one value of type T.
 */
package core.pool

interface Consumer<T> {
    fun accept(value: T)
}
