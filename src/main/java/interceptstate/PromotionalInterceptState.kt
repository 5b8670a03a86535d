package interceptstate

import com.torvera.android.entity.Image

sealed interface Action {
    object GoToPaywallClicked : Action
}

sealed interface Event {
    object NavigateToPaywall : Event
}

sealed interface ViewState {
    /** The promotion's picture and texts, as the intercept's metadata gives them. */
    data class Loaded(
        val image: Image?,
        val title: String,
        val description: String,
        val goToPaywallButtonText: String,
        val dismissButtonText: String
    ) : ViewState
}
