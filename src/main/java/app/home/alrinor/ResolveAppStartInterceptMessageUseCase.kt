package app.home.alrinor

import cancellation.CancellationReason2 as CancellationReason
import alrinor.MessageResolver

/**
 * Resolvers are checked in the order passed; with none, NoCancellation is returned.
 */
class ResolveAppStartInterceptMessageUseCase(
    vararg private val interceptMessageResolvers: MessageResolver
) {
    // Returns the first result that isn't NoCancellation; later resolvers are not asked.
    suspend operator fun invoke(): CancellationReason = interceptMessageResolvers.fold(
        initial = CancellationReason.NoCancellation as CancellationReason
    ) { previous, resolver -> if (previous != CancellationReason.NoCancellation) previous else resolver.resolve() }
}
