/*
 * Merges a list of NotificationFactory contributors into one by forwarding each call to every
 * contributor in list order. The add methods let each contributor append to the same caller-owned
 * result collection. The name methods concatenate each contributor's list without removing
 * duplicates. modifyProperty chains the contributors, so each one sees the previous one's output.
 * With an empty list, the add methods change nothing, the name methods return empty lists and
 * modifyProperty returns its input unchanged.
 */
package app.resolution

import app.types2.ResolveDestinationForAuthorizedUserUseCase
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.SimpleFunctionDescriptor
import names.Name
import properties.PropertyDescriptor

class CompositeScopeContributor(
    private val inner: List<NotificationFactory>
) : NotificationFactory {
    override fun addFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>,
        c: ResolveDestinationForAuthorizedUserUseCase
    ) {
        // All contributors write into the one shared result in list order, so a later contributor
        // can see what earlier ones added.
        inner.forEach { it.addFunctions(thisDescriptor, name, result, c) }
    }

    override fun addNestedClasses(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<ClassDescriptor>,
        c: ResolveDestinationForAuthorizedUserUseCase
    ) {
        inner.forEach { it.addNestedClasses(thisDescriptor, name, result, c) }
    }

    override fun getMethodNames(thisDescriptor: ClassDescriptor, c: ResolveDestinationForAuthorizedUserUseCase): List<Name> {
        // A new list is built on every call. A name returned by two contributors appears twice, in
        // contributor order.
        val result = mutableListOf<Name>()
        inner.forEach { result.addAll(it.getMethodNames(thisDescriptor, c)) }
        return result
    }

    override fun getFieldNames(thisDescriptor: ClassDescriptor, c: ResolveDestinationForAuthorizedUserUseCase): List<Name> {
        val result = mutableListOf<Name>()
        inner.forEach { result.addAll(it.getFieldNames(thisDescriptor, c)) }
        return result
    }

    override fun getNestedClassNames(thisDescriptor: ClassDescriptor, c: ResolveDestinationForAuthorizedUserUseCase): List<Name> {
        val result = mutableListOf<Name>()
        inner.forEach { result.addAll(it.getNestedClassNames(thisDescriptor, c)) }
        return result
    }

    override fun addConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ConstructorDescriptor>,
        c: ResolveDestinationForAuthorizedUserUseCase
    ) {
        inner.forEach { it.addConstructors(thisDescriptor, result, c) }
    }

    /**
     * Example: with contributors A then B, the result is B.modifyProperty(thisDescriptor,
     * A.modifyProperty(thisDescriptor, propertyDescriptor, c), c).
     */
    override fun modifyProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        c: ResolveDestinationForAuthorizedUserUseCase
    ): PropertyDescriptor {
        // Each contributor receives the property as modified by the previous one
        return inner.fold(propertyDescriptor) { tempProperty, contributor -> contributor.modifyProperty(thisDescriptor, tempProperty, c) }
    }

    /**
     * Follows the same shared-result, list-order pattern as addFunctions.
     */
    override fun addSyntheticFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>,
        c: ResolveDestinationForAuthorizedUserUseCase
    ) {
        inner.forEach { it.addSyntheticFunctions(thisDescriptor, name, result, c) }
    }
}
