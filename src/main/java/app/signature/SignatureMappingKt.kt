/*
 * Maps reflect-layer member signatures to this package's classes by copying name and descriptor;
 * each function returns the other member kind.
 */
package app.signature

import app.reflect.signature.MemberSignature

public fun MemberSignature.FieldSignature.toMethodSignature(): MethodSignature {
   return MethodSignature(this.name, this.descriptor);
}

public fun MemberSignature.MethodSignature.toFieldSignature(): FieldSignature {
   return FieldSignature(this.name, this.descriptor);
}
