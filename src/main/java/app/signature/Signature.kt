/*
 * Sealed base that FieldSignature and MethodSignature extend; it declares no members of its own.
 */
package app.signature

public sealed class Signature {
}
