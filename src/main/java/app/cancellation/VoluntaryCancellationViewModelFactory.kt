/*
 * Builds a ResolveAppStartInterceptMessageUseCase around the given
 * VoluntaryCancellationMessageResolver, passing it straight to the constructor with no other
 * setup.
 */
package app.cancellation

import app.home.alrinor.ResolveAppStartInterceptMessageUseCase
import alrinor.VoluntaryCancellationMessageResolver

class VoluntaryCancellationViewModelFactory {
    fun create(voluntaryCancellationMessageResolver: VoluntaryCancellationMessageResolver): ResolveAppStartInterceptMessageUseCase {
        return ResolveAppStartInterceptMessageUseCase(voluntaryCancellationMessageResolver)
    }
}
