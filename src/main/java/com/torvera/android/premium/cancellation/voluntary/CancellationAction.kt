/*
 * User inputs that the cancellation screen forwards to the view model: contact-us, back or close,
 * and resubscribe clicks.
 */
package com.torvera.android.premium.cancellation.voluntary

internal sealed class CancellationAction {
    object ContactUsClickAction : CancellationAction()

    object BackClickAction : CancellationAction()

    object ResubscribeClickAction : CancellationAction()
}
