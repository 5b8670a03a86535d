package createtabstate

/** The create tab's buttons: the card's while the app bar is expanded, the toolbar's once it is collapsed. */
data class CreateTabState(
    val isCollapsed: Boolean = false,
    val isCookbookAvailable: Boolean = false,
)
