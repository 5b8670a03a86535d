/*
 * Runs a suspending block on the current thread without a dispatcher and turns its immediate
 * outcome into either a resumed continuation or a returned value. runUndispatched feeds the
 * block's result or failure into a completion continuation. awaitBlock and awaitBlockRethrow run
 * the block inside a ScopeCoroutine and return either COROUTINE_SUSPENDED or the scope's final
 * value, throwing on failure.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

private fun failDispatch(scope: ScopeCoroutine<*>, e: DispatchException): Nothing {
    val cause = e.cause
    scope.makeCompleting(CompletedExceptionally(cause))
    throw cause
}

fun <R, T> runUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = actualCompletion.context
        // The coroutine's thread context is installed only for the block's synchronous part. The
        // finally restores it even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(actualCompletion)
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A DispatchException is unwrapped, so the completion fails with its underlying cause.
        val exception = (e as? DispatchException)?.cause ?: e
        actualCompletion.resumeWithException(exception)
        return
    }
    // A suspended block resumes the completion itself later, so only a direct result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

fun <T, R> awaitBlockRethrow(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    return awaitBlockImpl(scope, true, receiver, block)
}

fun <T, R> awaitBlock(
    scope: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? = awaitBlockImpl(scope, false, receiver, block)

private fun <T, R> awaitBlockImpl(
    scope: ScopeCoroutine<T>,
    alwaysRethrow: Boolean,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: DispatchException) {
        failDispatch(scope, e)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = scope.makeCompletingOnce(result)
    // If child coroutines are still running, the scope finishes later, and the caller is told the
    // block suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    scope.afterCompletionUndispatched()

    // The scope has completed; rethrow its failure where required
    if (state is CompletedExceptionally) {
        // With alwaysRethrow, or when the cause is not this scope's own timeout, the scope's
        // failure is thrown. For its own timeout, the block's exception is thrown if it failed;
        // otherwise its direct result is returned.
        if (alwaysRethrow || isForeignTimeout(scope, state.cause)) throw state.cause
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}

private fun isForeignTimeout(scope: ScopeCoroutine<*>, cause: Throwable): Boolean =
    cause !is TimeoutCancellationException || cause.coroutine !== scope
