/*
 * Defines the screen's user actions passed to the view model's onViewEvent.
 */
package quareno

sealed class QuareNoEvent {
    data object OnAddButtonClicked : QuareNoEvent()
    data class OnDishHistoryClicked(val dishName: String) : QuareNoEvent()
    data object OnClearDishHistoryButtonClicked : QuareNoEvent()
}
