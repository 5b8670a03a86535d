package tabs

/** A page of the You tab told when its tab is selected. */
interface TabSelectionListener {
    fun onTabSelected()
}

/** The screen that can switch back to the saved recipes (the You tab's saved container). */
interface SavedRecipesNavigator {
    fun navigateToSavedRecipes()
}

/** A child of the saved container that takes it as its [SavedRecipesNavigator]. */
interface SavedRecipesNavigatorAware {
    fun setSavedRecipesNavigator(navigator: SavedRecipesNavigator)
}
