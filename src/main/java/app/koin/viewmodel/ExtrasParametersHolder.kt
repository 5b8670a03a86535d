/*
 * Parameter holder that starts from a mutable copy of the list from e() on the optional initial
 * holder, or an empty list. Both indexed and by-class lookups for k0_2 return n0_2.a(extras)
 * instead of a stored value, ignoring the index, and every other class goes to the parent lookup.
 */
package app.koin.viewmodel

import androidx.lifecycle.k0_2
import androidx.lifecycle.n0_2
import kotlin.reflect.KClass

class ExtrasParametersHolder(
    initialValues: (() -> kk0.a_2)?,
    private val extras: k6.a_2,
) : kk0.a_2(
    initialValues?.invoke()?.e()?.toMutableList() ?: mutableListOf()
) {

    override fun <T> a(index: Int, clazz: KClass<*>): T {
        return if (clazz == k0_2::class) {
            n0_2.a(extras) as T
        } else {
            super.a(index, clazz)
        }
    }

    override fun <T> d(clazz: KClass<*>): T {
        return if (clazz == k0_2::class) {
            n0_2.a(extras) as T
        } else {
            super.d(clazz)
        }
    }
}
