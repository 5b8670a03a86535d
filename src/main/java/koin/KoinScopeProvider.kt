/*
 * Extends KoinAware with a Koin Scope that each implementer must supply.
 */
package koin

import org.koin.core.scope.Scope

interface KoinScopeProvider : KoinAware {
    fun getScope(): Scope
}
