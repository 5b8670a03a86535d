/*
 * Wraps a SimpleType to mark it definitely not-null, printed as "T & Any". The private constructor
 * is called only through the companion's makeDefinitelyNotNull and the rebuilding overrides.
 * makeDefinitelyNotNull returns an existing wrapper unchanged and returns null when the type needs
 * no wrapper, unless useProperType is set. Otherwise it wraps the non-null form of the type's
 * lower bound. Attribute and delegate replacements rebuild the wrapper with the same nullable
 * flag, while asking for a nullable type drops the wrapper.
 */
package typesystem.notnull

import checker.SpecialTypeChecker
import checker.SpecialTypeMarker
import checker.TypeVariableConstructor
import descriptorimpl.TypeParameterDescriptor
import descriptors.ClassDescriptor
import model.FlexibleTypeMarker

/**
 * nullable holds the includeTypeParameters argument given to makeDefinitelyNotNull and is copied
 * unchanged into every rebuilt wrapper.
 */
class DefinitelyNotNullType private constructor(
    val delegateType: SimpleType,
    private val nullable: Boolean,
) : DelegatingSimpleType(),
    NotNullTypeMarker,
    FlexibleTypeMarker {
    override val isStubType: Boolean
        get() = delegateType.constructor is TypeVariableConstructor || delegateType.constructor.declarationDescriptor is ClassDescriptor

    override val isFlexible: Boolean
        get() = false

    override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType {
        return makeNullable(newNullability)
    }

    override fun withAttributes(newAttributes: TypeAttributes): UnwrappedType {
        return replaceAttributes(newAttributes)
    }

    /**
     * For T & Any, makeNullable(true) yields the delegate made nullable, such as T?, and loses the
     * wrapper; makeNullable(false) returns this, as it is already not-null.
     */
    override fun makeNullable(newNullability: Boolean): SimpleType {
        return if (newNullability) delegateType.makeNullable(newNullability) else this
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType {
        return DefinitelyNotNullType(delegateType.replaceAttributes(newAttributes), nullable)
    }

    override val delegate: SimpleType
        get() = delegateType

    override fun replaceDelegate(delegate: SimpleType): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate, nullable)
    }

    /**
     * The replacement is unwrapped and passed to the factory with this wrapper's flag, so the
     * result may be a definitely-not-null wrapper or a plain not-null type.
     */
    override fun replaceWithNotNull(replacement: KotlinType): KotlinType {
        return FlexibleTypeFactory.makeDefinitelyNotNullOrNotNull(replacement.unwrap(), nullable)
    }

    override fun toString(): String {
        return "$delegateType & Any"
    }

    companion object {
        /**
         * True for type variables, class-declared types, SpecialTypeMarker types and flexible
         * types; needsNotNullWrapper returns false for anything else.
         */
        private val UnwrappedType.isSpecialType: Boolean
            get() = this.constructor is TypeVariableConstructor || this.constructor.declarationDescriptor is ClassDescriptor || this is SpecialTypeMarker || this is FlexibleType

        /**
         * Checks run in order: flexible types are judged only by flexible nullability; an
         * uninitialised type parameter always needs the wrapper; with includeTypeParameters, a
         * class type is judged by flexible nullability; otherwise the type is wrapped only when it
         * is not a subtype of Any.
         */
        private fun UnwrappedType.needsNotNullWrapper(includeTypeParameters: Boolean): Boolean {
            val type = this
            if (!type.isSpecialType) {
                return false
            }
            if (type is FlexibleType) {
                return TypeUtils.isNullableFlexibleType(type)
            }
            val declarationDescriptor = type.constructor.declarationDescriptor
            val typeDescriptor = declarationDescriptor as? TypeParameterDescriptor

            if (typeDescriptor != null && !typeDescriptor.isInitialized()) {
                return true
            }
            if (includeTypeParameters && type.constructor.declarationDescriptor is ClassDescriptor) {
                return TypeUtils.isNullableFlexibleType(type)
            }
            return !SpecialTypeChecker.isSubtypeOfAny(type)
        }

        fun makeDefinitelyNotNull(
            type: UnwrappedType,
            includeTypeParameters: Boolean = false,
            useProperType: Boolean = false,
        ): DefinitelyNotNullType? {
            // Already wrapped input comes back as it is, so repeated calls never nest wrappers.
            if (type is DefinitelyNotNullType) {
                return type
            }
            // Setting useProperType skips the needs check, so any type reaching this point gets
            // wrapped.
            if (!useProperType) {
                if (!type.needsNotNullWrapper(includeTypeParameters)) {
                    return null
                }
            }
            // Flexible input is expected to have bounds with the same constructor; Kotlin's assert
            // checks this only when JVM assertions are enabled.
            if (type is FlexibleTypeImpl) {
                assert(type.lowerBound.constructor == type.upperBound.constructor)
            }
            return DefinitelyNotNullType(
                MiseColorPalette.lowerIfFlexible(type).makeNullable(false),
                includeTypeParameters
            )
        }
    }
}
