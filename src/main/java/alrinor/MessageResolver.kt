package alrinor

import cancellation.CancellationReason

/**
 * Decides which cancellation message, if any, the current user should see.
 */
internal interface MessageResolver {
    suspend fun resolve(): CancellationReason
}
