/*
 * Defines a boolean test on an e_2 and an f1_2 with two stateless implementations:
 * AcceptAllFunctions returns true for every pair, and ExcludeAnnotatedFunctions decides from the
 * function's annotations alone.
 */
package app.descriptors

import gf0.e_2
import gf0.f1_2

interface FunctionVisibilityFilter {

    fun isFunctionIncluded(classDescriptor: e_2, functionDescriptor: f1_2): Boolean

    object AcceptAllFunctions : FunctionVisibilityFilter {
        override fun isFunctionIncluded(classDescriptor: e_2, functionDescriptor: f1_2): Boolean {
            return true
        }
    }

    /**
     * The classDescriptor argument is ignored here.
     */
    object ExcludeAnnotatedFunctions : FunctionVisibilityFilter {
        override fun isFunctionIncluded(
            classDescriptor: e_2,
            functionDescriptor: f1_2,
        ): Boolean {
            // Functions carrying the marker annotation are left out.
            return !functionDescriptor.annotations.z(if0.d_2.a())
        }
    }
}
