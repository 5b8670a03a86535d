/*
 * Adapts JavaClassResolver to ClassResolver by forwarding each resolveClass call to
 * resolver.resolveClassDescriptor. Calling it before resolver is set throws.
 */
package app.types2

import app.resolution.JavaClassResolver
import javamodel.JavaClass
import descriptors.ClassDescriptor

// The resolver is assigned after construction.
class DelegatingClassResolver : ClassResolver {

    lateinit var resolver: JavaClassResolver

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        return resolver.resolveClassDescriptor(javaClass)
    }
}
