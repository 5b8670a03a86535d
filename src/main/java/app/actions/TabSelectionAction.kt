/*
 * Tab-switch requests for three tabs, each carrying a flag for whether the back stack should be
 * cleared.
 */
package app.actions

sealed class TabSelectionAction {
    data class SelectMyLibraryTabAction(val clearBackStack: Boolean) : TabSelectionAction()
    data class SelectSearchTabAction(val clearBackStack: Boolean) : TabSelectionAction()
    data class SelectActivityTabAction(val clearBackStack: Boolean) : TabSelectionAction()
}
