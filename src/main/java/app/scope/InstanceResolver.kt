/*
 * Named strategy that builds a non-null instance from a FactoryScope and an InstanceContext.
 */
package app.scope

import instance.InstanceContext
import scoping.FactoryScope

internal interface InstanceResolver {
    val name: String

    fun resolve(scope: FactoryScope, instanceContext: InstanceContext): Any
}
