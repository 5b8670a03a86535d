package addtocookbook

/** The tray shows its list (with the empty list's button or not), or loads while the recipe is added. */
sealed interface AddToCookbookState {
    data class ShowCallToActionState(val showCallToAction: Boolean) : AddToCookbookState
    data object Loading : AddToCookbookState
}
