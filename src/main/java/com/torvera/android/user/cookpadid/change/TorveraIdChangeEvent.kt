package com.torvera.android.user.cookpadid.change

/**
 * What the handle change screen tells its view model: the typed handle (validated once typing pauses), its
 * confirmation, the discard of the change and the back button.
 */
sealed class TorveraIdChangeEvent {
    data class OnTorveraIdChangedEvent(val torveraId: String) : TorveraIdChangeEvent()
    data class OnTorveraIdConfirmedEvent(val torveraId: String) : TorveraIdChangeEvent()
    object OnDismissEvent : TorveraIdChangeEvent()
    object OnBackPressedEvent : TorveraIdChangeEvent()
}
