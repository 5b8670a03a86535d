/*
 * Runs coroutine blocks on DefaultScheduler.instance, passing true and false for normal dispatch
 * and true and true for yields. It names itself Dispatchers.IO.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import limited.checkParallelism
import limited.withName

internal object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = DefaultScheduler.instance.dispatchWithContext(block, true, false)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        DefaultScheduler.instance.dispatchWithContext(block, true, true)

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        // The argument is checked before either branch. Below MAX_POOL_SIZE the base class builds
        // the limited view.
        checkParallelism(parallelism)
        // At or above the pool size a limit has no effect, so this dispatcher is reused.
        return if (parallelism >= MAX_POOL_SIZE) withName(this, name) else super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
