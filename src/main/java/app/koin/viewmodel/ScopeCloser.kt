/*
 * Closing it calls koin.c with the scope id given at construction.
 */
package app.koin.viewmodel

internal class ScopeCloser(private val scopeId: String, private val koin: ak0.a_2) : AutoCloseable {
    override fun close() {
        koin.c(scopeId)
    }
}
