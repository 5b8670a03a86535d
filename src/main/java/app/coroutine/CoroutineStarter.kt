/*
 * Starts coroutines through their dispatcher with cancellable resumption. If starting throws, the
 * exception, unwrapped from any DispatchException, fails the given completion and is rethrown.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.resumeCancellableWith

private fun handleFatalException(completion: Continuation<*>, exception: Throwable) {
    val e = (exception as? DispatchException)?.cause ?: exception
    completion.resumeWith(Result.failure(e))
    // Rethrowing after the failed resume makes the caller of the start function see the failure as
    // well.
    throw e
}

fun startCancellable(block: Continuation<Unit>, fatalCompletion: Continuation<*>) =
    try {
        // intercepted wraps the continuation with the context's dispatcher before it is resumed.
        block.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        handleFatalException(fatalCompletion, e)
    }

fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) =
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        handleFatalException(completion, e)
    }
