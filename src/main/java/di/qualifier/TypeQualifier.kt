/*
 * Identifies a definition by a class, using the name from ClassNameCache as its value. Equality,
 * hashing and printing all follow that name rather than the KClass itself.
 */
package di.qualifier

import app.util.reflect.ClassNameCache
import kotlin.reflect.KClass

/**
 * Qualifier for an object type
 * @param type : qualifying kClass
 */
class TypeQualifier(private val type: KClass<*>) : Qualifier {
    private val typeName: String = ClassNameCache.getClassName(type = type)

    public override val value: String
        get() = this.typeName

    public override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
        }

        when {
            // This exact class check means a NamedQualifier with the same text is never equal to
            // this one.
            other == null || TypeQualifier::class.java !== other.javaClass -> return false
        }

        val that: TypeQualifier = other as TypeQualifier

        when {
            this.value != that.value -> return false
        }

        return true
    }

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = this.value
}
