/*
 * Fetches the install referrer while the stored toggle is off, then turns the toggle on so later
 * calls skip the fetch.
 */
package app.gateway

import app.settings2.ToggleSettingStore
import referrer.InstallReferrerFetcher

internal class InstallReferrerAttributionUseCase(
    private val analyticsConfigRepository: ToggleSettingStore,
    private val installReferrerProxy: InstallReferrerFetcher,
) {

    suspend operator fun invoke() {
        if (!analyticsConfigRepository.isEnabled()) {
            installReferrerProxy.fetchInstallReferrer()
            // If the fetch throws, this line is not reached, so the toggle stays off and the next
            // call fetches again.
            analyticsConfigRepository.setEnabled(true)
        }
    }
}
