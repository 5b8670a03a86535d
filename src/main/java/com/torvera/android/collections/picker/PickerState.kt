package com.torvera.android.collections.picker

import com.torvera.android.entity.recipecollection.RecipeCollection

/** One collection of the picker and whether the recipe is (to be) in it. */
data class PickerItem(val collection: RecipeCollection, val selected: Boolean)

/** What the picker shows. */
sealed class PickerViewState {
    object Loading : PickerViewState()
    object Empty : PickerViewState()
    data class Error(val throwable: Throwable) : PickerViewState()
    data class Success(val items: List<PickerItem>) : PickerViewState()
}

/** What the picker is told to do, once each. */
sealed class PickerEvent {
    object ShowCreateDialog : PickerEvent()
    data class ShowMessage(val message: String) : PickerEvent()
    data class ItemChanged(val position: Int) : PickerEvent()
    object Dismiss : PickerEvent()
}

/** What the user does in the picker. */
sealed class PickerAction {
    object CreateClicked : PickerAction()
    object DoneClicked : PickerAction()
    data class NewCollectionConfirmed(val name: String) : PickerAction()
    /** A collection's tile was tapped: the recipe goes into it, or out of it. */
    data class ItemClicked(val position: Int) : PickerAction()
}
