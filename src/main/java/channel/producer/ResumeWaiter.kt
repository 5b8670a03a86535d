/*
 * Adapts a cancellable continuation that awaits a wrapped channel value to the Waiter interface,
 * forwarding segment-and-index cancellation registration straight to that continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channel.producer

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

internal class ResumeWaiter<E>(@JvmField val continuation: CancellableContinuationImpl<ChannelValue<out E>>) : Waiter {
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) = continuation.invokeOnCancellation(segment, index)
}
