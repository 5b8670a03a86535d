package app.types2

import javamodel.JavaTypeParameter
import descriptors.TypeParameterDescriptor

/** The resolver responsible for resolving Java type parameters. */
interface TypeParameterResolver {
    /** Resolves the passed java [javaTypeParameter] to a type parameter descriptor. */
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    /** A resolver that doesn't resolve anything. */
    object NoOpTypeParameterResolver : TypeParameterResolver {
        // Always returns null, so callers must treat every type parameter as unresolved.
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
            return null
        }
    }
}
