/*
 * One-shot effects the screen reacts to: navigating back, opening a support email, or opening the
 * paywall.
 */
package com.torvera.android.premium.cancellation.voluntary

internal sealed class CancellationEvent {
    object NavigateBackEvent : CancellationEvent()

    object ContactUsEvent : CancellationEvent()

    object ResubscribeEvent : CancellationEvent()
}
