package app.reflect.signature

/**
 * A JVM member signature: a field is rendered as name:descriptor,
 * a method as its name directly followed by its descriptor, e.g.:
 * <code>
 * toString()Ljava/lang/String;
 * </code>
 */
internal sealed class MemberSignature {
    abstract fun describe(): String

    /**
     * Final, so the data classes cannot generate their own toString and change this format.
     */
    final override fun toString(): String = describe()

    internal data class MethodSignature(
        val name: String,
        val descriptor: String
    ) : MemberSignature() {
        // No separator is needed because a method descriptor begins with "(".
        override fun describe(): String = name + descriptor
    }

    internal data class FieldSignature(
        val name: String,
        val descriptor: String
    ) : MemberSignature() {
        override fun describe(): String = "$name:$descriptor"
    }
}
