/*
 * Screen-to-view-model events, and only the create click carries data, the folder name.
 */
package app.obvozo.create

sealed class ViewEvent {
    data object OnShown : ViewEvent()
    data object OnCloseButtonClicked : ViewEvent()
    data class OnCreateButtonClicked(val folderName: String) : ViewEvent()
}
