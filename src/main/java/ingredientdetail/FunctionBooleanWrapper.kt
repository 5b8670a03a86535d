/*
 * Adapts a no-argument Boolean function into a ConditionChecker.Condition, forwarding each call to
 * it and exposing it as the function delegate, so equality and hashing follow the wrapped
 * function.
 */
package ingredientdetail

import condition.ConditionChecker
import kotlin.Function
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionAdapter

class FunctionBooleanWrapper(
    private val function: Function0<Boolean>,
) : ConditionChecker.Condition, FunctionAdapter {

    override operator fun invoke(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Condition that is also a FunctionAdapter compares equal when its delegate equals
        // this one, not only instances of this class.
        return if (other is ConditionChecker.Condition && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
