/*
 * Declares four lookups that take a class descriptor of type e_2 (getFunctions also takes a name)
 * and each return a collection; NoExtensions implements every lookup with emptyList(), ignoring
 * its arguments.
 */
package app.descriptors

import typesystem.notnull.t0_2
import gf0.d_2
import gf0.e_2
import gf0.f1_2
import kg0.f_2

interface ClassExtensionsProvider {

    fun getFunctions(name: f_2, classDescriptor: e_2): Collection<f1_2>

    fun getFunctionNames(classDescriptor: e_2): Collection<f_2>

    fun getConstructors(classDescriptor: e_2): Collection<d_2>

    fun getNestedClasses(classDescriptor: e_2): Collection<t0_2>

    /**
     * Stateless singleton, so one shared instance serves all callers.
     */
    object NoExtensions : ClassExtensionsProvider {
        override fun getFunctions(name: f_2, classDescriptor: e_2): Collection<f1_2> = emptyList()
        override fun getFunctionNames(classDescriptor: e_2): Collection<f_2> = emptyList()
        override fun getConstructors(classDescriptor: e_2): Collection<d_2> =
            emptyList()
        override fun getNestedClasses(classDescriptor: e_2): Collection<t0_2> = emptyList()
    }
}
