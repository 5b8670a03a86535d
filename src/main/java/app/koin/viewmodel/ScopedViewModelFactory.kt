package app.koin.viewmodel

import androidx.lifecycle.v0_2
import androidx.lifecycle.x0_2
import kotlin.reflect.KClass

/**
 * Scoped Factory for ViewModels
 * - default Factory : build ViewModel using current scope
 * - ViewModels Scope Factory : create a new scope before build ViewModel
 */
class ScopedViewModelFactory(
    private val kClass: KClass<out v0_2>,
    private val scope: ok0.a_2,
    private val qualifier: lk0.a_2?,
    private val params: (() -> kk0.a_2)?
) : x0_2.c_2 {

    override fun <T : v0_2> c(
        modelClass: KClass<T>,
        extras: k6.a_2
    ): T {

        // Built per call so k0_2 lookups resolve from this request's extras.
        val parameters = ExtrasParametersHolder(params, extras)

        return with(scope.f()) {
            if (!jk0.a(g())) {
                // No ViewModels Scope Enabled
                scope.m(kClass, qualifier, parameters)
            } else {
                // The id is the qualified class name, "-", then the uk0.a result, for example
                // "a.b.MainViewModel-<value>".
                val scopeId = scopeIdOf(modelClass)
                val vmScope = b(
                    scopeId,
                    lk0.d_2(modelClass),
                    null,
                    xk0.a_2.a()
                )
                // Build ViewModel into its own scope
                vmScope.m(kClass, qualifier, parameters).apply {
                    // Close Scope with Current ViewModel
                    P(ScopeCloser(scopeId, this@with))
                }
            }
        }
    }

    /**
     * A class with no qualified name puts the text "null" into the id.
     */
    private fun <T : v0_2> scopeIdOf(modelClass: KClass<T>) =
        "${modelClass.qualifiedName}-${uk0.a(uk0.b_2)}"
}
