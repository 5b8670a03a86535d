/*
 * A single-method functional contract for producing a copy of type Self.
 */
package app.midenor.parsing

fun interface Duplicable<Self> {

    fun duplicate(): Self
}
