/*
 * Declares the single suspend call that yields a CancellationReason for messaging.
 */
package alrinor

import cancellation.CancellationReason2 as CancellationReason

interface MessageResolver {
    suspend fun resolve(): CancellationReason
}
