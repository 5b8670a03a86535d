/*
 * Events the provider listing dialog sends to NetworkProviderViewModel for logging.
 */
package premium.ui

internal sealed class NetworkProvideViewEvent {
    object ShowEvent : NetworkProvideViewEvent()
    object CancelClickEvent: NetworkProvideViewEvent()

    object NumberClickEvent: NetworkProvideViewEvent()
}
