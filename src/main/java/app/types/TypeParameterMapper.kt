/*
 * Builds a substitutor that replaces each type parameter of from with the parameter of to at the
 * same position; for example, from<A, B> and to<X, Y> give A→X and B→Y.
 */
package app.types

import typesystem.descriptors.ClassDescriptor
import typesystem.notnull.TypeSubstitutor
import typesystem.typeutil.TypeProjectionUtils

fun mapTypeParameters(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitutor {
    val fromParams = from.declaredTypeParameters
    val toParams = to.declaredTypeParameters

    // assert only checks when JVM assertions are enabled; otherwise a size mismatch goes unnoticed
    // and zip drops the extra parameters of the longer list.
    assert(fromParams.size == toParams.size)

    return TypeSubstitutor.create(
        fromParams.map { it.typeConstructor }.zip(
            toParams.map { TypeProjectionUtils.fromType(it.defaultType) }
        ).toMap()
    )
}
