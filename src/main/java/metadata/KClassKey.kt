/*
 * Map key for a FeedItemTypesProvider class: equal when classes match, hashed by class, printed as
 * its JVM name.
 */
package metadata

import app.feed3.FeedItemTypesProvider
import kotlin.reflect.KClass

class KClassKey(private val klass: KClass<out FeedItemTypesProvider>) {

    override fun equals(other: Any?): Boolean =
        other is KClassKey && klass == other.klass

    override fun hashCode(): Int =
        klass.hashCode()

    override fun toString(): String =
        klass.java.name
}
