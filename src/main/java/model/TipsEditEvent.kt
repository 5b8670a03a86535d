package model

import action.TipsEditAction

/** What the tip editor's screen reports to its view model. */
sealed class TipsEditEvent {
    data class Action(val action: TipsEditAction) : TipsEditEvent()
    data class TitleChanged(val title: String) : TipsEditEvent()
    data class TitleFocusChanged(val hasFocus: Boolean, val title: String) : TipsEditEvent()
    data class SoundToggled(val isSelected: Boolean) : TipsEditEvent()
    object CancelConfirmed : TipsEditEvent()
}
